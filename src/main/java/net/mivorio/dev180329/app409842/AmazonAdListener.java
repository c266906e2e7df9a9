/*
 * Turns interstitial SDK callbacks into analytics events and shows the ad as soon as it loads.
 * Each callback picks its event category from the owner's appKey. An empty key reports only to the
 * SDK tracker, under the empty-key pool label. Any other key, null included, since "".equals(null)
 * is false, reports to the SDK tracker under the user-pool label, then to the main tracker, and
 * then flushes the stub tracker.
 */
package net.mivorio.dev180329.app409842;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;

final class AmazonAdListener implements AdListener {
    /**
     * The owner is read on each callback, so appKey and interstitialAd are taken as they are when
     * the callback fires, not when the listener was built.
     */
    final AmazonInterstitialAd owner;

    AmazonAdListener(AmazonInterstitialAd owner) {
        this.owner = owner;
    }

    @Override
    public void onAdCollapsed(Ad ad) {
        if ("".equals(owner.appKey)) {
            Analytics.trackEventOnSdk(
                    "Amazon Interstitial (Mivorio Pool)", "Ad collapsed"
            );
        } else {
            Analytics.trackEventOnSdk(
                    "Amazon Interstitial (User Pool)", "Ad collapsed"
            );
            // Only the user-pool branch also sends to the main tracker and flushes; the empty-key
            // branch stays on the SDK tracker alone.
            Analytics.trackEvent("Amazon Interstitial", "Ad collapsed");
            Analytics.flushStubTracking();
        }
    }

    @Override
    public void onAdDismissed(Ad ad) {
        if ("".equals(owner.appKey)) {
            Analytics.trackEventOnSdk(
                    "Amazon Interstitial (Mivorio Pool)", "Ad dismissed"
            );
        } else {
            Analytics.trackEventOnSdk(
                    "Amazon Interstitial (User Pool)", "Ad dismissed"
            );
            Analytics.trackEvent("Amazon Interstitial", "Ad dismissed");
            Analytics.flushStubTracking();
        }
    }

    @Override
    public void onAdExpanded(Ad ad) {
        if ("".equals(owner.appKey)) {
            Analytics.trackEventOnSdk(
                    "Amazon Interstitial (Mivorio Pool)", "Ad expanded"
            );
        } else {
            Analytics.trackEventOnSdk(
                    "Amazon Interstitial (User Pool)", "Ad expanded"
            );
            Analytics.trackEvent("Amazon Interstitial", "Ad expanded");
            Analytics.flushStubTracking();
        }
    }

    @Override
    public void onAdFailedToLoad(Ad ad, AdError adError) {
        // Failures are counted for any ad object, while loads are filtered to the owner's current
        // ad.
        if ("".equals(owner.appKey)) {
            Analytics.trackEventOnSdk(
                    "Amazon Interstitial (Mivorio Pool)", "Failed"
            );
        } else {
            Analytics.trackEventOnSdk(
                    "Amazon Interstitial (User Pool)", "Failed"
            );
            Analytics.trackEvent("Amazon Interstitial", "Failed");
            Analytics.flushStubTracking();
        }
    }

    @Override
    public void onAdLoaded(Ad ad, AdProperties adProperties) {
        // Loads from an ad object replaced by a later show call are ignored. Only the current
        // ad is shown and counted as Received.
        if (owner.interstitialAd != null && ad == owner.interstitialAd) {
            // Shown as soon as it loads, so the owner's show call only starts the load and the ad
            // appears whenever it arrives.
            owner.interstitialAd.showAd();
            if ("".equals(owner.appKey)) {
                Analytics.trackEventOnSdk(
                        "Amazon Interstitial (Mivorio Pool)", "Received"
                );
            } else {
                Analytics.trackEventOnSdk(
                        "Amazon Interstitial (User Pool)", "Received"
                );
                Analytics.trackEvent("Amazon Interstitial", "Received");
                Analytics.flushStubTracking();
            }
        }
    }
}
