/*
 * Sends app analytics to up to three backends, each behind its own static switch: the main
 * tracker, the SDK tracker through AnalyticsManager, and a stub tracker. The user's choice is kept
 * in the default shared preferences under enable_analytics; isAnalyticsEnabled reads it, and
 * setAnalyticsEnabled and the opt-out callback write it. trackAll sends one event to each enabled
 * backend in a fixed order.
 */
package net.mivorio.dev180329.app409842;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;

import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.google.analytics.tracking.android.EasyTracker;

public final class Analytics {
    /**
     * These switches are assigned only here; nothing in this class changes them, so with these
     * values only the main tracker is active.
     */
    private static boolean stubTrackingEnabled = false;
    private static boolean sdkTrackingEnabled = false;
    private static boolean trackingEnabled = true;

    static void setContext(Context context) {
        if (trackingEnabled) {
            EasyTracker.getInstance().setContext(context);
        }
        if (sdkTrackingEnabled) {
            AnalyticsManager.getInstance().init(context);
        }
        // Reading the holder's instance field triggers that holder class's initialization, which
        // is what loads the stub tracker.
        if (stubTrackingEnabled) {
            // Loads the stub tracker
            AnalyticsStub stub = AnalyticsStubHolder.instance;
        }
    }

    static void onActivityStart(Activity activity, String viewName) {
        if (trackingEnabled) {
            EasyTracker.getInstance().activityStart(activity);
        }
        if (sdkTrackingEnabled) {
            AnalyticsManager.getInstance().sendView(viewName);
        }
        if (stubTrackingEnabled) {
            // Loads the stub tracker
            AnalyticsStub stub = AnalyticsStubHolder.instance;
        }
    }

    static void onActivityStop(Activity activity) {
        if (trackingEnabled) {
            EasyTracker.getInstance().activityStop(activity);
        }
        if (sdkTrackingEnabled) {
            AnalyticsManager.getInstance().sendPendingEvent();
        }
        if (stubTrackingEnabled) {
            // Loads the stub tracker
            AnalyticsStub stub = AnalyticsStubHolder.instance;
        }
    }

    static void setAnalyticsEnabled(Context context, boolean option) {
        // A null context or null preferences makes this a silent no-op.
        if (context == null)
            return;

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        if (sharedPref == null)
            return;

        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("enable_analytics", option);
        // commit writes synchronously, so an isAnalyticsEnabled call right after this sees the new
        // value.
        editor.commit();
    }

    /**
     * Adds the analytics preference screen only when some backend is on, then connects the
     * enable_analytics checkbox to the backend in use. The SDK branch wins when both it and the
     * stub are on. With only the main tracker on, as set here, the screen is added but the
     * checkbox gets no change listener.
     */
    static void setupPreferences(final SherlockPreferenceActivity activity) {
        if (!isAnyTrackingEnabled())
            return;

        activity.addPreferencesFromResource(R.xml.analytics_prefs);
        final CheckBoxPreference checkBoxPref = (CheckBoxPreference)
                activity.findPreference("enable_analytics");
        if (checkBoxPref == null)
            return;

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(activity);
        if (sharedPref == null)
            return;

        final AnalyticsOptOutCallback cb = new AnalyticsOptOutCallback(sharedPref, checkBoxPref);

        if (sdkTrackingEnabled) {
            AnalyticsManager.getInstance().requestOptOut(cb);
            checkBoxPref.setOnPreferenceChangeListener(new AnalyticsPrefChangeListener());
        } else if (stubTrackingEnabled) {
            // Loads the stub tracker
            AnalyticsStub stub = AnalyticsStubHolder.instance;
            checkBoxPref.setOnPreferenceChangeListener(new LegacyAnalyticsPrefListener());
        }
    }

    static boolean isAnalyticsEnabled(Context context)
    {
        // Returns false for a null context or null preferences, but true when the key was never
        // written, so the default is opt-in.
        boolean analyticsEnabled = false;
        if (context == null)
            return analyticsEnabled;

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        if (sharedPref != null)
            analyticsEnabled = sharedPref.getBoolean("enable_analytics",
                    true);

        return analyticsEnabled;
    }

    static void trackView(String viewName) {
        if (trackingEnabled) {
            EasyTracker.getInstance();
            EasyTracker.getTracker().sendView(viewName);
        }
    }

    static void trackAdMobClick() {
        Analytics.trackAll("AdMob", "Clicked");
    }

    static void trackAdMobReceived() {
        Analytics.trackAll("AdMob", "Received");
    }

    static void trackAdMobFailed() {
        Analytics.trackAll("AdMob", "Failed (Nothing Received)");
    }

    /**
     * Fixed order: main tracker, SDK tracker, then stub flush. Each step checks its own switch, so
     * disabled backends are skipped.
     */
    static void trackAll(String category, String action) {
        trackEvent(category, action);
        trackEventOnSdk(category, action);
        flushStubTracking();
    }

    static void trackEvent(String category, String action) {
        if (trackingEnabled) {
            EasyTracker.getInstance();
            EasyTracker.getTracker().sendEvent(category, action, null, null);
        }
    }

    static void trackEventOnSdk(String category, String action) {
        if (sdkTrackingEnabled) {
            // The event goes out only if this switch is on and AnalyticsManager's own disabled
            // flag is off.
            if (!AnalyticsManager.isDisabled()) {
                AnalyticsManager.getInstance().sendEvent(category, action, null, null);
            }
        }
    }

    static boolean isAnyTrackingEnabled() {
        // True if any one backend switch is on; it gates the preference screen and the About
        // dialog notice refresh.
        return (trackingEnabled || sdkTrackingEnabled || stubTrackingEnabled);
    }

    static void flushStubTracking() {
        if (stubTrackingEnabled) {
            // Loads the stub tracker
            AnalyticsStub stub = AnalyticsStubHolder.instance;
        }
    }
}
