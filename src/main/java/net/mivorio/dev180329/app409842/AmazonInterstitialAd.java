package net.mivorio.dev180329.app409842;

import android.app.Activity;

import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.InterstitialAd;

/**
 * Interstitial using the Amazon ads SDK. show starts a load, and AmazonAdListener shows the ad
 * when it arrives, so isReady always reports true.
 */
public final class AmazonInterstitialAd extends InterstitialAdBase {
    InterstitialAd interstitialAd;
    String appKey = null;

    public AmazonInterstitialAd(String amazonAppKey) {
        appKey = amazonAppKey;

        // Any exception from registration is swallowed, and construction still completes.
        try {
            AdRegistration.setAppKey(appKey);
            AdRegistration.enableTesting(false);
            AdRegistration.enableLogging(false);
        } catch (Exception e) {
        }
    }

    @Override
    protected boolean show(Activity activity) {
        boolean didLoad = false;

        // A new ad object is made on each call. The listener shows only the ad that is still the
        // current interstitialAd.
        interstitialAd = new InterstitialAd(activity);
        if (interstitialAd != null) {
            interstitialAd.setListener(new AmazonAdListener(this));
            didLoad = interstitialAd.loadAd();
        }

        return didLoad;
    }

    @Override
    protected boolean isReady() {
        return true;
    }
}
