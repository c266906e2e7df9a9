/*
 * Checks how often ads appear. Repeated plays of one row must show exactly one interstitial, and a
 * banner request must report failure and add no views.
 */
package net.mivorio.dev180329.app409842;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Rule
    public FeedServerRule feedServer = new FeedServerRule();

    @Test
    public void playsShowTheInterstitialOnceTheCountdownRunsOut() throws Exception {
        Youtube129226 activity = FeedServerRule.startLoaded();
        ListView list = FeedServerRule.listOf(activity);
        // A countdown starts at 2 to 4, so the show comes within five plays; then 20 minutes pass first.
        for (int play = 0; play < 8; play++) {
            // Position 1 is the first video row. Each click goes through playVideo, so the
            // interstitial check runs on every play.
            list.performItemClick(null, 1, 1);
            // Runs everything posted to the main thread before the next play.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Each interstitial shown leaves one entry under this tag, so eight plays must produce
        // exactly one.
        assertEquals(1, ShadowLog.getLogsForTag("AmazonAds").size());
    }

    @Test
    public void aBannerRequestShowsNoBanner() throws Exception {
        Youtube129226 activity = Robolectric.buildActivity(Youtube129226.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // showBanner returns false and leaves the container empty.
        assertFalse(AdFacade.showBanner(activity, container));
        assertEquals(0, container.getChildCount());
    }
}
