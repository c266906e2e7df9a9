/*
 * Starts the activity returned by FeedServerRule.startLoaded under Robolectric, with the rule's
 * feed server running, then prints the published text and title of every entry row in its list.
 */
package net.mivorio.dev180329.app409842;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as Android would, with the stubs/ feed server serving the sample channel, and
 * prints the rows that the list shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Rule
    public FeedServerRule feedServer = new FeedServerRule();

    @Test
    public void start() throws Exception {
        Youtube129226 activity = FeedServerRule.startLoaded();
        ListView list = FeedServerRule.listOf(activity);
        // A ListView with header views gives back an adapter that counts those headers first, so
        // entry rows start at getHeaderViewsCount().
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh row for each position.
            View row = list.getAdapter().getView(i, null, list);
            System.out.println(((TextView) row.findViewById(R.id.entry_published)).getText() + "  "
                    + ((TextView) row.findViewById(R.id.entry_title)).getText());
        }
    }
}
