/*
 * Creates its InterstitialAdBase once, on app creation or on the first request, and tracks whether
 * an activity is resumed; the remaining callbacks do nothing.
 */
package net.mivorio.dev180329.app409842;

/**
 * Keeps the one interstitial of the app: Amazon's, with the empty app key of the shared pool.
 */
final class InterstitialManager {
    private InterstitialAdBase interstitial;
    private boolean inForeground = false;

    void onAppCreate() {
        getInterstitial();
    }

    void onActivityCreated() {
    }

    void onActivityResumed() {
        inForeground = true;
    }

    void onActivityPaused() {
        inForeground = false;
    }

    void onBackPressed() {
    }

    void onAppBackground() {
        inForeground = false;
    }

    /**
     * Synchronized, so calls that race on first use still create only one instance.
     */
    synchronized InterstitialAdBase getInterstitial() {
        if (interstitial == null)
            interstitial = new AmazonInterstitialAd("");
        return interstitial;
    }
}
