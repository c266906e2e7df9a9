/*
 * Animation listener that hides the given SlidingPanel with GONE once an animation ends; start and
 * repeat events are ignored.
 */
package net.mivorio.dev180329.app409842;

import android.view.View;
import android.view.animation.Animation;

final class HidePanelOnAnimationEnd implements Animation.AnimationListener {

	/**
	 * Held strongly, unlike the weak view reference in HideOnAnimationEnd.
	 */
	final SlidingPanel panel;

	HidePanelOnAnimationEnd(SlidingPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		panel.setVisibility(View.GONE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
	
}
