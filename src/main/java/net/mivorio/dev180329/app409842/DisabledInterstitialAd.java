/*
 * Interstitial that never shows: show and isReady both return false, so callers find it always
 * unavailable.
 */
package net.mivorio.dev180329.app409842;

import android.app.Activity;

public final class DisabledInterstitialAd extends InterstitialAdBase {
    @Override
    protected boolean show(Activity activity) {
        return false;
    }

    @Override
    protected boolean isReady() {
        return false;
    }

}
