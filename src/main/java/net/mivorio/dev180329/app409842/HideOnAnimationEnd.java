/*
 * Animation listener that sets a view to GONE when the animation ends, holding the view only
 * weakly so the pending animation does not keep it alive.
 */
package net.mivorio.dev180329.app409842;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class HideOnAnimationEnd implements Animation.AnimationListener {

	final WeakReference<View> viewRef;
	final int visibility;

	public HideOnAnimationEnd(View view) {
		this.viewRef = new WeakReference<View>(view);
		visibility = View.GONE;
	}

	@Override public final void onAnimationEnd(Animation animation) {
		View view = viewRef.get();
		// The view may be collected before the animation finishes; then nothing happens.
		if (view != null)
			view.setVisibility(visibility);
	}

	@Override public final void onAnimationRepeat(Animation animation) {}

	@Override public final void onAnimationStart(Animation animation) {}
}
