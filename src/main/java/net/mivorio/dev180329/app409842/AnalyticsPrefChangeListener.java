/*
 * Handles toggles of the analytics checkbox on the SDK path: it updates the app opt-out and
 * records the change as an event.
 */
package net.mivorio.dev180329.app409842;

import android.preference.Preference;

import com.google.analytics.tracking.android.GAServiceManager;

final class AnalyticsPrefChangeListener implements Preference.OnPreferenceChangeListener {
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean trackingEnabled = (Boolean) newValue;
        boolean optedOut = !trackingEnabled;
        // On opt-out, the Disabled event is sent and dispatched before the opt-out is set; on
        // opt-in, the Enabled event is tracked only after it.
        if (optedOut) {
            Analytics.trackAll("Analytics", "Disabled in Prefs");
            GAServiceManager.getInstance().dispatch();
        }

        AnalyticsManager.getInstance().setOptOut(optedOut);

        if (!optedOut) {
            Analytics.trackAll("Analytics", "Enabled in Prefs");
        }

        // Returning true lets the checkbox store the new value.
        return true;
    }
}
