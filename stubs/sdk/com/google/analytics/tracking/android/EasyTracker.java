// Stand-in for Google Analytics v2's EasyTracker: one default tracker; activityStart and activityStop
// record the screen that starts or stops.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

public class EasyTracker {
    private static final EasyTracker instance = new EasyTracker();

    /**
     * The tracking id is fixed here, where the SDK's EasyTracker reads ga_trackingId from
     * analytics.xml.
     */
    private final Tracker tracker = GoogleAnalytics.getInstance(null).getTracker("EasyTracker");
    private Context context;

    public static EasyTracker getInstance() {
        return instance;
    }

    public static Tracker getTracker() {
        return instance.tracker;
    }

    public void setContext(Context context) {
        this.context = context.getApplicationContext();
        tracker.setAppVersion(appVersion(this.context));
    }

    public void activityStart(Activity activity) {
        tracker.sendView(activity.getClass().getName());
    }

    public void activityStop(Activity activity) {
        tracker.sendEvent("Screen", "Stop", activity.getClass().getName(), null);
    }

    private static String appVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }
}
