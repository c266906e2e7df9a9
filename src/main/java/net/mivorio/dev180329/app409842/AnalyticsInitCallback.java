/*
 * Receives the analytics library's app opt-out state and stores its inverse under enable_analytics
 * in the default shared preferences of the manager's appContext.
 */
package net.mivorio.dev180329.app409842;

import android.preference.PreferenceManager;

import com.google.analytics.tracking.android.GoogleAnalytics;

/**
 * Stores the tracker's app opt-out state as enable_analytics = !optedOut.
 */
final class AnalyticsInitCallback implements GoogleAnalytics.AppOptOutCallback {
    final AnalyticsManager manager;

    AnalyticsInitCallback(AnalyticsManager manager) {
        this.manager = manager;
    }

    @Override
    public void reportAppOptOut(boolean optedOut) {
        // commit writes before it returns, so the stored value is in place once the callback ends.
        PreferenceManager.getDefaultSharedPreferences(manager.appContext).edit()
                .putBoolean("enable_analytics", !optedOut).commit();
    }
}
