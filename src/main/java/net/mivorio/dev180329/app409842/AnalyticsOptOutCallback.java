/*
 * Receives the stored app opt-out answer and mirrors it, inverted, into the enable_analytics
 * preference and its checkbox.
 */
package net.mivorio.dev180329.app409842;

import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;

import com.google.analytics.tracking.android.GoogleAnalytics;

final class AnalyticsOptOutCallback implements GoogleAnalytics.AppOptOutCallback {
    final CheckBoxPreference prefCheckBox;
    final SharedPreferences prefs;

    AnalyticsOptOutCallback(SharedPreferences prefs,
                            CheckBoxPreference checkBox) {
        this.prefs = prefs;
        this.prefCheckBox = checkBox;
    }

    @Override
    public void reportAppOptOut(boolean optedOut) {
        // Example: optedOut true stores false under enable_analytics and unchecks the box, so a
        // checked box always means tracking on.
        final boolean trackingEnabled = !optedOut;
        SharedPreferences.Editor editor = prefs.edit();

        editor.putBoolean("enable_analytics", trackingEnabled);
        editor.commit();

        // Sync checkbox pref state to restored app opt out state.
        prefCheckBox.setChecked(trackingEnabled);
    }
}
