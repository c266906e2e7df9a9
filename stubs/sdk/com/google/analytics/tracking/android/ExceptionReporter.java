// Stand-in for Google Analytics v2's ExceptionReporter: records an uncaught exception on the tracker,
// dispatches, then hands on to the handler it wraps.
package com.google.analytics.tracking.android;

import android.content.Context;

public class ExceptionReporter implements Thread.UncaughtExceptionHandler {
    private final Tracker tracker;
    private final GAServiceManager serviceManager;
    private final Thread.UncaughtExceptionHandler originalHandler;

    /**
     * The context goes unused here, where the SDK's reporter builds the description with it.
     */
    public ExceptionReporter(Tracker tracker, GAServiceManager serviceManager,
            Thread.UncaughtExceptionHandler originalHandler, Context context) {
        this.tracker = tracker;
        this.serviceManager = serviceManager;
        this.originalHandler = originalHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        tracker.sendException(throwable.getClass().getSimpleName() + " (" + thread.getName() + ")", true);
        serviceManager.dispatch();
        if (originalHandler != null)
            originalHandler.uncaughtException(thread, throwable);
    }
}
