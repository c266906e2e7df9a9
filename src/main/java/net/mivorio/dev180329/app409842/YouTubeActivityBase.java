/*
 * Fetches and parses an Atom feed on a worker thread, then shows it on the main thread. onCreate
 * starts the first load. loadFeed calls startRefresh, reads the URL, and spawns a thread that runs
 * fetchFeed and posts showFeed back. showFeed fills or updates the subclass's adapter, records the
 * feed title and link, and always ends with stopRefresh. The stored entries serve three purposes:
 * they mark share eligibility, they are the index space for playVideo and showContextMenu, and
 * they are what the share intent is built from. The intent is pushed to the ShareActionProvider
 * once both the menu and a successful load exist, in whichever order they come.
 */
package net.mivorio.dev180329.app409842;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Xml;
import android.widget.ListView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen that loads a YouTube channel feed off the main thread and lists its videos. Subclasses give
 * the feed URL, the row layout and the list, and show the refreshing state.
 */
public abstract class YouTubeActivityBase extends SherlockActivity implements ShareEligibility {
    /**
     * Shared by showDialog, onCreateDialog and onPrepareDialog. AboutSettingsTest passes the
     * literal 1 to match it.
     */
    private static final int ABOUT_DIALOG_ID = 1;

    // The entries of the last load; null until a load has succeeded.
    private List<FeedAdapter.Entry> entries;
    /**
     * The feed-level title and link from the last successful load, used to build the share intent.
     */
    private String feedTitle;
    private String feedLink;
    private ShareActionProvider shareActionProvider;

    protected abstract String getFeedUrl();

    protected abstract void setFeedAdapter(FeedAdapter adapter);

    protected abstract int getLayoutId();

    protected abstract ListView getListView();

    protected abstract FeedAdapter getFeedAdapter();

    protected abstract String getSourceName();

    /**
     * Called on the main thread before each load starts. stopRefresh is its pair and runs after
     * every result, whether success or failure.
     */
    protected abstract void startRefresh();

    protected abstract void stopRefresh();

    /**
     * When true, onCreate shows the action bar's Up arrow, and a press on home finishes the
     * activity.
     */
    protected abstract boolean isButtonGridEnabled();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdFacade.onActivityCreated(this);
        AdFacade.preloadInterstitial();
        if (isButtonGridEnabled())
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        loadFeed();
    }

    /** Loads the feed in the background; the list is filled, or a Toast tells of the failure. */
    void loadFeed() {
        startRefresh();
        // The subclass is asked for the URL on the main thread, before the worker starts.
        final String url = getFeedUrl();
        // Each call starts its own thread, with no cancellation. If loads overlap, each one posts
        // its result, and the result that arrives last is the one shown.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Feed feed = fetchFeed(url);
                // The adapter, Toast and share provider are touched only on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showFeed(feed);
                    }
                });
            }
        }).start();
    }

    private void showFeed(Feed feed) {
        // On failure, entries, the adapter and the share data are left untouched, so a failed
        // reload keeps the list already shown.
        if (feed == null) {
            Toast.makeText(this, R.string.feed_load_failed, Toast.LENGTH_SHORT).show();
        } else {
            // The first success creates the adapter. Later successes feed new entries into the
            // same adapter, so the list keeps its adapter object.
            if (entries == null)
                setFeedAdapter(new FeedAdapter(this, getLayoutId(), feed.entries));
            else
                getFeedAdapter().setEntries(feed.entries);
            entries = feed.entries;
            feedTitle = feed.title;
            feedLink = feed.link;
            updateShareIntent();
        }
        // Runs on both paths, so the refreshing state always ends.
        stopRefresh();
    }

    /**
     * Filled by parseFeed: title and link come from elements outside any entry, and entries keep
     * document order.
     */
    static final class Feed {
        String title;
        String link;
        final List<FeedAdapter.Entry> entries = new ArrayList<FeedAdapter.Entry>();
    }

    /** Reads the Atom feed at url; null when it is unreachable, not 200 or malformed. */
    static Feed fetchFeed(String url) {
        // No connection is opened when UrlChecker.isUrlReachable rejects the URL.
        if (!UrlChecker.isUrlReachable(url))
            return null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                // Any status other than 200 gives null, without reading the body.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                    return null;
                InputStream in = connection.getInputStream();
                return parseFeed(in);
            } finally {
                // Runs after parsing has finished or after the early return, so the stream is read
                // while the connection is still open.
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }

    static Feed parseFeed(InputStream in) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        // With namespaces off, getName returns the name as written. A prefixed element such as
        // media:title does not match "title".
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        // A null encoding lets the parser detect it from the document.
        parser.setInput(in, null);
        Feed feed = new Feed();
        FeedAdapter.Entry entry = null;
        for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            // Checked before the START_TAG filter below, because an end tag would otherwise be
            // skipped by the continue.
            if (event == XmlPullParser.END_TAG && "entry".equals(parser.getName())) {
                feed.entries.add(entry);
                entry = null;
            }
            if (event != XmlPullParser.START_TAG)
                continue;
            String name = parser.getName();
            if ("entry".equals(name)) {
                entry = new FeedAdapter.Entry();
            } else if ("link".equals(name) && "alternate".equals(parser.getAttributeValue(null, "rel"))) {
                String href = parser.getAttributeValue(null, "href");
                if (entry == null)
                    feed.link = href;
                else
                    entry.link = href;
            } else if ("title".equals(name)) {
                // nextText consumes through the closing tag. A title before the first entry
                // becomes the feed title, and each later one inside an entry becomes that entry's
                // title.
                String title = parser.nextText();
                if (entry == null)
                    feed.title = title;
                else
                    entry.title = title;
            } else if (entry != null && "published".equals(name)) {
                entry.published = parser.nextText();
            }
        }
        // The only check that the input is a feed. For example, "<html><body/></html>" has no
        // title element at all, so it is refused here.
        if (feed.title == null)
            throw new IllegalArgumentException("not a feed");
        return feed;
    }

    private void updateShareIntent() {
        // Called both from showFeed and from onCreateOptionsMenu, because the menu can exist
        // before or after the first load succeeds.
        if (shareActionProvider != null && isEligible())
            shareActionProvider.setShareIntent(createShareIntent(feedTitle, feedLink));
    }

    private static Intent createShareIntent(String title, String link) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // The text is the title, a space, then the link. For a title "Channel trailer" the text
        // begins "Channel trailer " and the link follows.
        intent.putExtra(Intent.EXTRA_TEXT, title + " " + link);
        return intent;
    }

    @Override
    public boolean isEligible() {
        // Becomes true at the first successful load and never returns to false, since failed loads
        // leave entries alone.
        return entries != null;
    }

    /** Plays the feed entry at index: an interstitial may show first, then the video is viewed. */
    protected void playVideo(int index) {
        // Indexes count feed entries from 0. Out-of-range values and calls before any load are
        // ignored.
        if (entries == null || index < 0 || index >= entries.size())
            return;
        // AdFacade is consulted before the video is launched, and it decides whether an
        // interstitial appears.
        AdFacade.showInterstitial(this);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(entries.get(index).link)));
    }

    /** Offers Play and Share for the feed entry at index, titled with its title. */
    protected void showContextMenu(final int index) {
        if (entries == null || index < 0 || index >= entries.size())
            return;
        // The entry is captured now, so Share uses it even after a reload. Play looks the index up
        // again in whatever entries exist at click time.
        final FeedAdapter.Entry entry = entries.get(index);
        new AlertDialog.Builder(this)
                .setTitle(entry.title)
                .setItems(new CharSequence[] { getString(R.string.context_play),
                        getString(R.string.context_share) }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Item 0 is Play and item 1 is Share, in the order of the array above.
                        if (which == 0)
                            playVideo(index);
                        else
                            startActivity(Intent.createChooser(
                                    createShareIntent(entry.title, entry.link), entry.title));
                    }
                })
                .show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem shareItem = menu.findItem(R.id.menu_share);
        // Without a share item, shareActionProvider stays null and updateShareIntent does nothing.
        if (shareItem != null) {
            shareActionProvider = (ShareActionProvider) shareItem.getActionProvider();
            // The provider asks this activity whether sharing is possible yet.
            shareActionProvider.setShareEligibility(this);
            updateShareIntent();
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Reached from the Up arrow, which onCreate shows only when the button grid is
            // enabled.
            finish();
        } else if (id == R.id.menu_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
        } else if (id == R.id.menu_about) {
            showDialog(ABOUT_DIALOG_ID);
        } else {
            // Unhandled items go to the superclass, and its answer is returned.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        if (id == ABOUT_DIALOG_ID)
            return AboutDialog.createAboutDialog(this);
        return super.onCreateDialog(id);
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
        // Runs on every show, so the analytics notice follows the current setting.
        if (id == ABOUT_DIALOG_ID)
            AboutDialog.updateAnalyticsNotice(dialog);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Analytics.onActivityStart(this, getSourceName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdFacade.onActivityResumed(this);
    }

    @Override
    protected void onPause() {
        // Ads are told before the framework pause and after the framework resume, a mirror image
        // of each other.
        AdFacade.onActivityPaused(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        Analytics.onActivityStop(this);
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        AdFacade.onBackPressed(this);
        super.onBackPressed();
    }
}
