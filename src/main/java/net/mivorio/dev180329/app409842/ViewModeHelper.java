/*
 * Reads a boolean extra from the Intent of the activity that the given context belongs to.
 */
package net.mivorio.dev180329.app409842;

import android.app.Activity;
import android.content.Context;

/**
 * Tells whether a view mode was asked for by the intent that started the activity.
 */
final class ViewModeHelper {
    /**
     * Returns false for a context that is not an Activity, for a null Intent, and for a missing
     * extra.
     */
    boolean isEnabled(Context context, String key) {
        return context instanceof Activity && ((Activity) context).getIntent() != null
                && ((Activity) context).getIntent().getBooleanExtra(key, false);
    }
}
