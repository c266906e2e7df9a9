/*
 * Counts the activities between start and stop to tell ads when the app enters and leaves the
 * foreground. onCreate starts ads and analytics and then registers this object for activity
 * callbacks, so ads are set up before the first start is counted.
 */
package net.mivorio.dev180329.app409842;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Starts ads and analytics, and tells the ads when the app comes to the foreground (its first activity
 * starts) and goes to the background (its last activity stops).
 */
public class VideoApplication extends Application implements Application.ActivityLifecycleCallbacks {
    private int startedActivities = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        AdFacade.onAppCreate();
        Analytics.setContext(this);
        registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment compares the old count. When activity A starts (0 to 1), ads hear
        // foreground. When B then starts (1 to 2) and A stops (2 to 1), neither crosses zero,
        // because Android starts the new activity before it stops the old one.
        if (startedActivities++ == 0)
            AdFacade.onAppForeground();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The pre-decrement compares the new count, so only the last stop (1 to 0) reports
        // background.
        if (--startedActivities == 0)
            AdFacade.onAppBackground();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}
}
