/*
 * Serves the sample channel to the app during tests. before copies the stub channel into a fresh
 * temp directory, starts FeedServer on a free port, and routes plain HTTP through it as a proxy.
 * after stops it. Tests edit or delete channelFile to change what the next load sees. startLoaded
 * and awaitLoad poll the main looper until a load has visibly finished.
 */
package net.mivorio.dev180329.app409842;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import feedserver.FeedServer;

/** Runs the stubs/ feed server on a copy of the sample channel and points HTTP at it. */
public class FeedServerRule extends ExternalResource {
    static final String CHANNEL = "UCq4VbT7nZk2Wm8Rx5Ld3HcA";

    File dataDir;
    FeedServer server;

    @Override
    protected void before() throws Exception {
        dataDir = Files.createTempDirectory("channels").toFile();
        // Working on a copy lets tests append to or delete the channel without touching the stub.
        Files.copy(new File("stubs/channels", CHANNEL + ".txt").toPath(), channelFile().toPath());
        // Port 0 lets the server pick any free port, which port() then reports.
        server = FeedServer.start(dataDir, 0);
        // HttpURLConnection sends plain HTTP requests for any host to this proxy, so the feed URL
        // is answered by the local server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    @Override
    protected void after() {
        server.stop();
    }

    File channelFile() {
        return new File(dataDir, CHANNEL + ".txt");
    }

    static ListView listOf(Youtube129226 activity) {
        return ((PullToRefreshListView) activity.findViewById(R.id.pull_refresh_list)).getRefreshableView();
    }

    /** Starts the list screen as Android would and waits for the sample channel's three rows. */
    static Youtube129226 startLoaded() throws InterruptedException {
        Youtube129226 activity = Robolectric.buildActivity(Youtube129226.class).setup().get();
        awaitLoad(activity, 3);
        return activity;
    }

    /** Runs the main looper until a load started before has shown rows (count) or a Toast. */
    static void awaitLoad(Youtube129226 activity, int count) throws InterruptedException {
        ListView list = listOf(activity);
        // Gives up after 200 rounds of 25 ms sleep, about 5 s plus looper time.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            ListAdapter adapter = list.getAdapter();
            // A Toast, even one left from an earlier load, also ends the wait. Rows are counted
            // without headers, so a count of -1 can end only on a Toast.
            if (ShadowToast.getLatestToast() != null
                    || adapter != null && adapter.getCount() - list.getHeaderViewsCount() == count)
                return;
            Thread.sleep(25);
        }
        throw new AssertionError("the feed did not load");
    }
}
