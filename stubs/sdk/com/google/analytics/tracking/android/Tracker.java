// Stand-in for Google Analytics v2's Tracker: each send queues one hit on GAServiceManager, unless the
// app has opted out.
package com.google.analytics.tracking.android;

public class Tracker {
    private final String trackingId;
    private final GoogleAnalytics analytics;
    private boolean anonymizeIp;
    private String appVersion;

    Tracker(String trackingId, GoogleAnalytics analytics) {
        this.trackingId = trackingId;
        this.analytics = analytics;
    }

    public void setAnonymizeIp(boolean anonymizeIp) {
        this.anonymizeIp = anonymizeIp;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void sendView(String screenName) {
        send("t=appview&cd=" + screenName);
    }

    public void sendEvent(String category, String action, String label, Long value) {
        send("t=event&ec=" + category + "&ea=" + action + "&el=" + label + "&ev=" + value);
    }

    /**
     * Package-private here, unlike the SDK's public sendException; ExceptionReporter reaches it
     * from this package.
     */
    void sendException(String description, boolean fatal) {
        send("t=exception&exd=" + description + "&exf=" + (fatal ? 1 : 0));
    }

    private void send(String hit) {
        if (analytics.isAppOptOut())
            return;
        GAServiceManager.getInstance().queueHit("tid=" + trackingId + "&" + hit
                + (appVersion != null ? "&av=" + appVersion : "") + (anonymizeIp ? "&aip=1" : ""));
    }
}
