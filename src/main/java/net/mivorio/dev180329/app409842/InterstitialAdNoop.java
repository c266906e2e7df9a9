/*
 * Interstitial whose isReady returns false, so initializeInterstitial returns false before reading
 * preferences.
 */
package net.mivorio.dev180329.app409842;

import android.app.Activity;

public final class InterstitialAdNoop extends InterstitialAdBase {

	@Override
	protected boolean isReady() {
		return false;
	}

	@Override
	protected boolean show(Activity activity) {
		return false;
	}
}
