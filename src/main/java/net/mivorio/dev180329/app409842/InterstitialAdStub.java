/*
 * Its isReady is false, so initializeInterstitial stops at once and never calls show.
 */
package net.mivorio.dev180329.app409842;

import android.app.Activity;

public final class InterstitialAdStub extends InterstitialAdBase {

	@Override
	protected boolean isReady() {
		return false;
	}

	@Override
	protected boolean show(Activity activity) {
		return false;
	}
}
