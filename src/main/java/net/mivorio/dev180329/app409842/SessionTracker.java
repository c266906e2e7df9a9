/*
 * Counts sessions: sessionCount rises on the first resume after onAppCreate or onAppBackground,
 * while later resumes only set activityActive.
 */
package net.mivorio.dev180329.app409842;

/**
 * Counts the app's sessions: one starts on the first resume after the app was created or went to the
 * background.
 */
final class SessionTracker {
    private int sessionCount = 0;
    private boolean inSession = false;
    private boolean activityActive = false;

    void onAppCreate() {
        inSession = false;
    }

    void onActivityCreated() {
    }

    void onActivityResumed() {
        activityActive = true;
        // Resume, pause, resume counts one session; an onAppBackground between the two resumes
        // makes it two.
        if (!inSession) {
            inSession = true;
            sessionCount++;
        }
    }

    void onActivityPaused() {
        activityActive = false;
    }

    void onBackPressed() {
    }

    void onAppBackground() {
        inSession = false;
    }
}
