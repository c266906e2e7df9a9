/*
 * Covers the list screen end to end against the local feed server. It checks the row titles, what
 * a tap plays, what a long press offers and shares, that a failed reload keeps the list, how an
 * unreachable or malformed feed is handled, and the Up arrow turned on by the button-grid extra.
 */
package net.mivorio.dev180329.app409842;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.internal.view.menu.MenuBuilder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;

@RunWith(RobolectricTestRunner.class)
public class ListScreenTest {
    @Rule
    public FeedServerRule feedServer = new FeedServerRule();

    @Test
    public void listsTheChannelAndPlaysATappedVideo() throws Exception {
        Youtube129226 activity = FeedServerRule.startLoaded();
        ListView list = FeedServerRule.listOf(activity);
        // The list adapter puts a header at position 0, so positions 1 and 3 are the first and
        // third entries.
        assertEquals("Channel trailer", ((FeedAdapter.Entry) list.getAdapter().getItem(1)).title);
        assertEquals("Episode 1: First steps", ((FeedAdapter.Entry) list.getAdapter().getItem(3)).title);
        assertNull(ShadowToast.getLatestToast());

        // Position 2 is the second entry, and its link becomes the ACTION_VIEW data.
        list.performItemClick(null, 2, 2);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("http://www.youtube.com/watch?v=R8vL1sTq6Zc", play.getDataString());
    }

    @Test
    public void longPressOffersPlayAndShare() throws Exception {
        Youtube129226 activity = FeedServerRule.startLoaded();
        ListView list = FeedServerRule.listOf(activity);
        // Calls the long-click listener directly, at the first entry's position.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Channel trailer", shadowOf(menu).getTitle().toString());
        assertEquals(2, menu.getListView().getAdapter().getCount());

        // Item 1 is Share, which starts a chooser wrapping the ACTION_SEND intent.
        shadowOf(menu).clickOnItem(1);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Channel trailer http://www.youtube.com/watch?v=dQ7mN2xKp4A",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aFailedReloadKeepsTheList() throws Exception {
        Youtube129226 activity = FeedServerRule.startLoaded();
        // With its channel file gone, the server can no longer serve the feed, so the reload
        // fails.
        assertTrue(feedServer.channelFile().delete());
        activity.loadFeed();
        // A count of -1 never matches, so only the failure Toast ends the wait.
        FeedServerRule.awaitLoad(activity, -1);
        assertNotNull(ShadowToast.getLatestToast());
        // The FeedAdapter count has no header and still holds the three earlier entries.
        assertEquals(3, activity.getFeedAdapter().getCount());
    }

    @Test
    public void anUnreachableFeedShowsAToastAndAMalformedOneIsRefused() throws Exception {
        // With the server stopped, the first load fails, and no adapter is ever set.
        feedServer.server.stop();
        Youtube129226 activity = Robolectric.buildActivity(Youtube129226.class).setup().get();
        FeedServerRule.awaitLoad(activity, -1);
        assertEquals(activity.getString(R.string.feed_load_failed), ShadowToast.getTextOfLatestToast());
        assertNull(FeedServerRule.listOf(activity).getAdapter());

        try {
            // Parsed directly. Only IllegalArgumentException counts as a pass, and any other
            // exception fails the test.
            YouTubeActivityBase.parseFeed(new ByteArrayInputStream("<html><body/></html>".getBytes()));
            throw new AssertionError("a page that is no feed was parsed");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void theButtonGridExtraShowsUpWhichFinishes() throws Exception {
        Youtube129226 plain = FeedServerRule.startLoaded();
        // Without the extra, the Up flag is off.
        assertEquals(0, plain.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);

        // The "button_grid" extra turns on the Up arrow, and home then finishes the activity.
        Youtube129226 activity = Robolectric.buildActivity(Youtube129226.class,
                new Intent().putExtra("button_grid", true)).setup().get();
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        activity.onOptionsItemSelected(new MenuBuilder(activity).add(0, android.R.id.home, 0, "Up"));
        assertTrue(activity.isFinishing());
    }
}
