/*
 * Keeps an open flag that changes at once when open() or close() is called, while a 300 ms
 * translate animation of the panel's own height plays. Opening makes the panel visible before it
 * slides down into place, and closing slides it up with a HidePanelOnAnimationEnd listener
 * attached to that animation only. The flag travels through SavedState, and a restore sets the
 * visibility directly, with no animation.
 */
package net.mivorio.dev180329.app409842;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

/**
 * A panel that slides in from its top edge when opened and back out when closed.
 */
public class SlidingPanel extends LinearLayout {

	/**
	 * Animation length in milliseconds, as Animation.setDuration takes it.
	 */
	static final long DURATION = 300;

	/**
	 * Flips before the animation starts, so a second call during an animation returns early and
	 * isOpen() reports the target state, not the state on screen.
	 */
	boolean open;

	public SlidingPanel(Context context) {
		this(context, null);
	}

	public SlidingPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Starts open unless the layout made it invisible.
		open = getVisibility() == VISIBLE;
	}

	public boolean isOpen() {
		return open;
	}

	public void open() {
		if (open)
			return;
		open = true;
		// A new animation replaces a running close, whose listener then never hides the panel.
		setVisibility(VISIBLE);
		startAnimation(slide(-1f, 0f));
	}

	public void close() {
		if (!open)
			return;
		open = false;
		// Slides from its resting place to one full panel height above it.
		Animation animation = slide(0f, -1f);
		// Only the close animation gets this listener, so opening never has it.
		animation.setAnimationListener(new HidePanelOnAnimationEnd(this));
		startAnimation(animation);
	}

	/**
	 * Both Y values are fractions of the panel's own height, and X stays 0. For example, with a
	 * 200 px panel, fromY -1 starts the panel 200 px above where it is laid out.
	 */
	static Animation slide(float fromY, float toY) {
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
		animation.setDuration(DURATION);
		return animation;
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		SavedState state = new SavedState(super.onSaveInstanceState());
		state.open = open;
		return state;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		if (!(state instanceof SavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}
		// The super state is restored first, so the LinearLayout gets back exactly what it saved.
		SavedState saved = (SavedState) state;
		super.onRestoreInstanceState(saved.getSuperState());
		open = saved.open;
		// Goes straight to the final visibility: a closed panel comes back GONE.
		setVisibility(open ? VISIBLE : GONE);
	}

	static class SavedState extends View.BaseSavedState {

		public static final Parcelable.Creator CREATOR = new SavedStateCreator();

		boolean open;

		SavedState(Parcelable superState) {
			super(superState);
		}

		/**
		 * Reads in the same order writeToParcel writes: the super state, then one int.
		 */
		SavedState(Parcel in) {
			super(in);
			open = in.readInt() != 0;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			// Stores the boolean as an int, 1 or 0. The Parcel constructor treats any value other
			// than 0 as open.
			out.writeInt(open ? 1 : 0);
		}
	}
}
