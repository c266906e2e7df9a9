/*
 * Records the activity that was resumed last, clearing it only when that same activity pauses, and
 * counts activity creations since onAppCreate.
 */
package net.mivorio.dev180329.app409842;

import android.app.Activity;

/**
 * Knows which activity is in front and how many were created.
 */
final class ActivityTracker {
    private Activity resumedActivity;
    private int createdCount = 0;
    private boolean foreground = false;

    void onAppCreate() {
        createdCount = 0;
    }

    void onActivityCreated(Activity activity) {
        createdCount++;
    }

    void onActivityResumed(Activity activity) {
        resumedActivity = activity;
    }

    void onActivityPaused(Activity activity) {
        // Compared by identity, so a pause of any other activity leaves the recorded one in place.
        if (resumedActivity == activity)
            resumedActivity = null;
    }

    void onAppForeground() {
        foreground = true;
    }
}
