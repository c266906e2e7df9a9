/*
 * Static entry point that forwards app and activity lifecycle events to four shared managers and
 * lets callers show banner and interstitial ads. Each hook calls the managers in a fixed order;
 * the activity callbacks reach the activity tracker before the ad manager, then the interstitial
 * and session managers. A banner request first notifies the ad manager, then fetches a banner,
 * logs an analytics event, and shows it only if one exists. Interstitial preload and display both
 * go through the interstitial manager's getter.
 */
package net.mivorio.dev180329.app409842;

import android.app.Activity;
import android.view.ViewGroup;

public final class AdFacade {
    /**
     * The four managers are static, so every caller and every activity shares the same instances
     * for the life of the process.
     */
    private static AdManager adManager = new AdManager();
    private static ActivityTracker activityTracker = new ActivityTracker();
    private static InterstitialManager interstitialManager = new InterstitialManager();
    private static SessionTracker sessionTracker = new SessionTracker();

    static void onAppCreate() {
        interstitialManager.onAppCreate();
        sessionTracker.onAppCreate();
        adManager.onAppCreate();
        activityTracker.onAppCreate();
    }

    static void onActivityCreated(Activity activity) {
        activityTracker.onActivityCreated(activity);
        adManager.onActivityCreated(activity);
        interstitialManager.onActivityCreated();
        sessionTracker.onActivityCreated();
    }

    public static boolean showBanner(Activity parent, ViewGroup containingView) {
        return showBanner(parent, containingView, Direction.NONE);
    }

    public static boolean showBanner(Activity parent, ViewGroup containingView, Direction direction) {
        // The ad manager is told of the request before the lookup, so it hears of it even when no
        // banner comes back.
        adManager.onBannerRequested();
        BannerAd banner = getBanner();
        // Returns false when there is no banner; otherwise the banner's own show result decides.
        return banner != null && banner.show(parent, containingView, direction);
    }

    /**
     * Only the interstitial and session managers receive background events.
     */
    static void onAppBackground() {
        interstitialManager.onAppBackground();
        sessionTracker.onAppBackground();
    }

    static void onActivityResumed(Activity activity) {
        activityTracker.onActivityResumed(activity);
        adManager.onActivityResumed(activity);
        interstitialManager.onActivityResumed();
        sessionTracker.onActivityResumed();
    }

    static void onAppForeground() {
        activityTracker.onAppForeground();
        adManager.onAppForeground();
    }

    static void onActivityPaused(Activity activity) {
        activityTracker.onActivityPaused(activity);
        adManager.onActivityPaused(activity);
        interstitialManager.onActivityPaused();
        sessionTracker.onActivityPaused();
    }

    public static void preloadInterstitial() {
        // The returned ad is discarded; the call is made only for the work that getInterstitial
        // does.
        interstitialManager.getInterstitial();
    }

    static void onBackPressed(Activity activity) {
        interstitialManager.onBackPressed();
        sessionTracker.onBackPressed();
    }

    private static BannerAd getBanner() {
        BannerAd ad = adManager.getBannerAd();
        // The opportunity event is sent on every lookup, whether or not an ad was returned.
        AnalyticsManager.getInstance().sendEvent("Banner Ad Opportunity", "net.mivorio.dev180329.app409842", "User", null);
        return ad;
    }

    public static boolean showInterstitial(Activity activity) {
        InterstitialAdBase interstitial = interstitialManager.getInterstitial();
        // Returns false when no interstitial is available; otherwise initializeInterstitial
        // decides.
        return interstitial != null && interstitial.initializeInterstitial(activity);
    }
}
