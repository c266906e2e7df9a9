// Stand-in for Google Analytics v2's GoogleAnalytics: makes trackers and keeps the app's opt-out, which
// it reports back through AppOptOutCallback.
package com.google.analytics.tracking.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class GoogleAnalytics {
    private static final GoogleAnalytics instance = new GoogleAnalytics();

    private final Map<String, Tracker> trackers = new HashMap<String, Tracker>();
    private volatile boolean appOptOut;

    public interface AppOptOutCallback {
        void reportAppOptOut(boolean optedOut);
    }

    /**
     * The context is ignored here and one prebuilt instance is returned, whereas the real library
     * builds its singleton from the context.
     */
    public static GoogleAnalytics getInstance(Context context) {
        return instance;
    }

    public synchronized Tracker getTracker(String trackingId) {
        Tracker tracker = trackers.get(trackingId);
        if (tracker == null) {
            tracker = new Tracker(trackingId, this);
            trackers.put(trackingId, tracker);
        }
        return tracker;
    }

    public void setAppOptOut(boolean optOut) {
        appOptOut = optOut;
    }

    boolean isAppOptOut() {
        return appOptOut;
    }

    public void requestAppOptOut(AppOptOutCallback callback) {
        callback.reportAppOptOut(appOptOut);
    }
}
