/*
 * Robolectric tests of SlidingPanel. Closing must keep the panel visible until its animation has
 * run and then leave it gone, while opening must show it at once and keep it shown. An open
 * panel's state must also survive a Parcel round trip into a closed panel. setUp gives each test a
 * resumed activity showing a fresh panel.
 */
package net.mivorio.dev180329.app409842;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SlidingPanelTest {

	Activity activity;
	SlidingPanel panel;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		panel = new SlidingPanel(activity);
		activity.setContentView(panel);
	}

	@Test
	public void closesToGoneAfterItsAnimationAndOpensVisible() {
		panel.close();
		assertFalse(panel.isOpen());
		assertEquals(View.VISIBLE, panel.getVisibility());
		// The main looper runs queued work only when idled, and this test relies on the close
		// animation ending within this one second.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.GONE, panel.getVisibility());

		panel.open();
		assertTrue(panel.isOpen());
		assertEquals(View.VISIBLE, panel.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.VISIBLE, panel.getVisibility());
	}

	@Test
	public void openStateSurvivesSaveAndRestore() {
		Parcel parcel = Parcel.obtain();
		panel.onSaveInstanceState().writeToParcel(parcel, 0);
		// Writing left the position at the end of the parcel, so rewinding it lets CREATOR read
		// from the start.
		parcel.setDataPosition(0);
		SlidingPanel.SavedState state = (SlidingPanel.SavedState) SlidingPanel.SavedState.CREATOR.createFromParcel(parcel);
		parcel.recycle();

		SlidingPanel restored = new SlidingPanel(activity);
		activity.setContentView(restored);
		// The target panel is closed and hidden first, so the restore must both reopen it and make
		// it visible again.
		restored.close();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		restored.onRestoreInstanceState(state);
		assertTrue(restored.isOpen());
		assertEquals(View.VISIBLE, restored.getVisibility());
	}
}
