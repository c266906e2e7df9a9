// Stand-in for the Amazon Mobile Ads SDK (an ad network, not rebuilt): loadAd always succeeds and reports
// onAdLoaded on the main thread; showAd shows nothing, notes the showing in the log and reports
// onAdDismissed.
package com.amazon.device.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdListener listener;

    public InterstitialAd(Activity activity) {
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean loadAd() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onAdLoaded(InterstitialAd.this, new AdProperties());
            }
        });
        return true;
    }

    /**
     * Returns true even without a loaded ad, where the SDK's showAd returns false.
     */
    public boolean showAd() {
        Log.i("AmazonAds", "showAd: interstitial (app key \"" + AdRegistration.appKey + "\")");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onAdDismissed(InterstitialAd.this);
            }
        });
        return true;
    }
}
