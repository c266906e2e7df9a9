// Stand-in for Google Analytics v2's GAServiceManager (no registry serves that SDK): holds the queue of
// hits that trackers send and dispatches it, here to the log, emptying it.
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class GAServiceManager {
    private static final GAServiceManager instance = new GAServiceManager();

    private final List<String> queue = new ArrayList<String>();
    private int dispatchPeriod = 1800;

    public static GAServiceManager getInstance() {
        return instance;
    }

    /**
     * Only stored and logged here; the SDK also dispatches by itself on this period.
     */
    public synchronized void setDispatchPeriod(int seconds) {
        dispatchPeriod = seconds;
    }

    synchronized void queueHit(String hit) {
        queue.add(hit);
    }

    /** Sends every queued hit to the log and empties the queue. */
    public synchronized void dispatch() {
        for (String hit : queue) {
            Log.i("GAV2", "dispatch (period " + dispatchPeriod + "s): " + hit);
        }
        queue.clear();
    }
}
