/*
 * Handles toggles of the analytics checkbox on the stub-tracker path, and loads the stub tracker
 * on every toggle.
 */
package net.mivorio.dev180329.app409842;

import android.preference.Preference;

import com.google.analytics.tracking.android.GAServiceManager;

final class LegacyAnalyticsPrefListener implements Preference.OnPreferenceChangeListener {
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean optedOut = !(Boolean) newValue;
        // When turned off, the Disabled event is tracked and dispatched first; when turned on, the
        // Enabled event is tracked only after the stub loads.
        if (optedOut) {
            Analytics.trackAll("Analytics", "Disabled in Prefs");
            GAServiceManager.getInstance().dispatch();
        }

        // Loads the stub tracker
        AnalyticsStub stub = AnalyticsStubHolder.instance;

        if (!optedOut) {
            Analytics.trackAll("Analytics", "Enabled in Prefs");
        }

        return true;
    }
}
