/*
 * Wraps a single Google Analytics tracker for the SDK tracking path, created lazily on first use.
 * init builds the tracker from a context, but only when testMode is on. On the call that first
 * sets the context, it also requests the stored opt-out, sets a five-minute dispatch period and
 * installs an uncaught-exception reporter. The send methods return without sending while no
 * tracker exists.
 */
package net.mivorio.dev180329.app409842;

import android.content.Context;

import com.google.analytics.tracking.android.ExceptionReporter;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

public final class AnalyticsManager {
    Context appContext;
    private Tracker tracker;
    private GoogleAnalytics googleAnalytics;
    private static boolean testMode = false;
    private static boolean disabled = true;

    /**
     * The holder class is initialized on the first getInstance call, and class initialization
     * guarantees a single instance across threads.
     */
    private static final class AnalyticsHolder {
        static final AnalyticsManager instance = new AnalyticsManager();
    }

    public static AnalyticsManager getInstance() {
        return AnalyticsHolder.instance;
    }

    private AnalyticsManager() {}

    public static boolean isDisabled() {
        return AnalyticsManager.disabled;
    }

    public void init(Context context) {
        // Captured before appContext is assigned below, so the one-time setup runs only on the
        // call that first sets it.
        boolean initialTrackingConfig = (appContext == null);
        // Needs both a context and testMode; otherwise tracker stays null and the one-time block
        // below is skipped.
        if (context != null && testMode) {

            // Keep the application context.
            appContext = context.getApplicationContext();

            googleAnalytics = GoogleAnalytics.getInstance(context);
            tracker = googleAnalytics.getTracker("UA-XXXXXXXX-X");
            tracker.setAnonymizeIp(true);
            tracker.setAppVersion("4.2.0");
        }

        if (initialTrackingConfig && tracker != null) {
            requestOptOut(new AnalyticsInitCallback(this));

            // Dispatch every five minutes.
            GAServiceManager.getInstance().setDispatchPeriod(5 * 60);

            // Report uncaught exceptions through the tracker.
            Thread.UncaughtExceptionHandler myHandler = new ExceptionReporter(tracker,
                    GAServiceManager.getInstance(),
                    Thread.getDefaultUncaughtExceptionHandler(), appContext);

            // The reporter was given the earlier default handler, so crashes still reach that
            // handler after being reported.
            Thread.setDefaultUncaughtExceptionHandler(myHandler);
        }
    }

    public void requestOptOut(GoogleAnalytics.AppOptOutCallback callback) {
        if (googleAnalytics != null)
            googleAnalytics.requestAppOptOut(callback);
    }

    public void sendView(String viewName) {
        // Checks disabled itself, while sendEvent leaves that check to callers such as
        // trackEventOnSdk.
        if (disabled || tracker == null || !testMode)
            return;

        tracker.sendView(viewName);
    }


    public void sendEvent(String category, String action, String label, Long value) {
        if (tracker == null || !testMode)
            return;

        // A null label becomes the package name, so events sent through trackEventOnSdk, which
        // passes null, still carry a label.
        if (label == null)
            label = "net.mivorio.dev180329.app409842";
        tracker.sendEvent(category, action, label, value);
    }

    public void setOptOut(boolean optedOut) {
        if (googleAnalytics != null)
            googleAnalytics.setAppOptOut(optedOut);
    }

    public void sendPendingEvent() {
        if (!disabled)
            sendEvent("", "", "", 0L);
    }
}
