/*
 * Drives the pull-to-refresh list with synthetic touch events. setUp loads the sample channel,
 * waits for scrolling to settle, and reads the header height from the view's negative top padding.
 * One test pulls far enough to reload a feed that has grown by one video. The other stops short,
 * or pulls past and comes back, and expects no refresh, the pull label, and no scroll.
 */
package net.mivorio.dev180329.app409842;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshTest {
	@Rule
	public FeedServerRule feedServer = new FeedServerRule();

	private Youtube129226 activity;
	private PullToRefreshListView view;
	private int refreshes;
	private int headerHeight;

	@Before
	public void setUp() throws InterruptedException {
		activity = FeedServerRule.startLoaded();
		settle();
		view = (PullToRefreshListView) activity.findViewById(R.id.pull_refresh_list);
		// The header is hidden by a negative top padding, so its negation is the header height.
		headerHeight = -view.getPaddingTop();
	}

	// SmoothScrollRunnable times itself by the wall clock, so the test waits for it too.
	private void settle() throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		// The sleep between the two idles lets real time pass while the scroll runnable is between
		// frames.
		Thread.sleep(250);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	/** Down at y 100, moves through the given distances below it, up at the last one. */
	private void drag(float... distances) throws InterruptedException {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 100, 0));
		float last = 0;
		for (float distance : distances) {
			for (int i = 1; i <= 5; i++) {
				// Each distance is reached in five equal steps from the previous one. With
				// distances 300 then 100, the moves come at y 160, 220, 280, 340, 400, then 360,
				// 320, 280, 240, 200.
				float y = 100 + last + (distance - last) * i / 5;
				view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
			}
			last = distance;
		}
		// Release happens at the last position, which decides whether a refresh fires.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 100 + last, 0));
		settle();
	}

	private String headerText() {
		return ((TextView) view.findViewById(R.id.pull_to_refresh_text)).getText().toString();
	}

	@Test
	public void pullPastHeaderReloadsTheFeed() throws Exception {
		FeedAdapter adapter = activity.getFeedAdapter();
		// Appends a fourth video line in the server's tab-separated format, so the reload must
		// show four rows.
		Files.write(feedServer.channelFile().toPath(), "N5pQ2rS8tUv\t2015-06-19T09:00:00+00:00\tEpisode 3\tNew.\n"
				.getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
		// Three header heights is well past the refresh threshold.
		drag(headerHeight * 3);
		FeedServerRule.awaitLoad(activity, 4);
		assertEquals("Episode 3", adapter.getItem(3).title);
		// The reload reuses the existing adapter rather than creating a new one.
		assertSame(adapter, activity.getFeedAdapter());
		settle();
		assertEquals(activity.getString(R.string.pull_to_refresh_pull_label), headerText());
		// After the refresh, the header hides again and the label returns to pull.
		assertEquals(0, view.getScrollY());
	}

	@Test
	public void dragStoppingShortOfHeaderRefreshesNothing() throws InterruptedException {
		// Replaces the refresh listener with a counter, so any refresh would show up in refreshes.
		view.setOnRefreshListener(() -> refreshes++);
		drag(headerHeight);
		// Pulls past the threshold and then back to one header height before release. No refresh
		// must fire, because only the release position counts.
		drag(headerHeight * 3, headerHeight);
		assertEquals(0, refreshes);
		assertEquals(activity.getString(R.string.pull_to_refresh_pull_label), headerText());
		assertEquals(0, view.getScrollY());
	}
}
