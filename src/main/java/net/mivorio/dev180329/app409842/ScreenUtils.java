/*
 * Decides whether the display is small by checking its height in pixels against a fixed limit.
 */
package net.mivorio.dev180329.app409842;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class ScreenUtils {
    // True only when the display height is known and at most 500 pixels.
    public static boolean isSmallScreen(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (context != null) {
            // An Activity gives the metrics of its window's default display; any other context
            // uses its resources' metrics.
            if (context instanceof Activity) {
                ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            } else {
                Resources resources = context.getResources();
                displayMetrics = new DisplayMetrics();
                if (resources != null) {
                    displayMetrics = resources.getDisplayMetrics();
                }
            }
        }
        // A null context always gives false; with a known height, 480 gives true and 800 gives
        // false.
        return context != null && displayMetrics != null && displayMetrics.heightPixels <= 500;
    }
}
