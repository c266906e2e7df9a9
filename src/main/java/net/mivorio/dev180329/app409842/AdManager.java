/*
 * Tracks the current activity the same way ActivityTracker does, counts banner requests, and sets
 * a static initialized flag on app creation and again on coming to the foreground. getBannerAd
 * returns a new NullBannerAd on every call.
 */
package net.mivorio.dev180329.app409842;

import android.app.Activity;

/**
 * Banner side of the ads. This build has no banner network, so the banner is a NullBannerAd.
 */
final class AdManager {
    /**
     * Static, so once any instance sets it, it stays true for the whole process.
     */
    private static boolean initialized = false;

    private Activity currentActivity;
    private int bannerRequests = 0;

    static void initialize() {
        initialized = true;
    }

    void onAppCreate() {
        initialize();
    }

    void onActivityCreated(Activity activity) {
        currentActivity = activity;
    }

    void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    void onActivityPaused(Activity activity) {
        if (currentActivity == activity)
            currentActivity = null;
    }

    void onAppForeground() {
        initialize();
    }

    void onBannerRequested() {
        bannerRequests++;
    }

    BannerAd getBannerAd() {
        return new NullBannerAd();
    }
}
