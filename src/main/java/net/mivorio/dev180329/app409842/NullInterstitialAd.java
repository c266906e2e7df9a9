/*
 * Although named for interstitials, it extends BannerAd; every override yields null, false or a
 * zero height, so nothing is drawn.
 */
package net.mivorio.dev180329.app409842;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

// A banner that always returns false, null or 0 for all its methods
public final class NullInterstitialAd extends BannerAd {

	public NullInterstitialAd() {
		super();
	}
	
	@Override
	public View createView(LayoutInflater inflater) {
		return null;
	}

	@Override
	public boolean show(Activity activity, ViewGroup adContainer, Direction direction) {
		// Leaves adContainer untouched, whatever activity or direction is passed.
		return false;
	}
	
	@Override
	protected boolean isVisible() {
		return false;
	}
	
	@Override
	protected boolean isViewReady(View adView) {
		return false;
	}

	@Override
	protected int getHeight() {
		return 0;
	}
}
