/*
 * Swaps a view for a freshly inflated layout at the same position in its parent and returns the
 * new view, or null when the view or the inflater is missing.
 */
package net.mivorio.dev180329.app409842;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ViewUtils {
    public static View reinflate(View current, int newLayoutId) {
        if (current != null) {
            LayoutInflater inflater = (LayoutInflater) current.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ViewGroup parent;
            if (inflater != null) {
                // The current view must be attached to a ViewGroup parent for this cast and the
                // index lookup.
                parent = (ViewGroup) current.getParent();
                int index = parent.indexOfChild(current);
                parent.removeView(current);
                // Inflating with attachToRoot false uses the parent for layout params only; the
                // view is then added at the old index, so a view at index 2 is replaced at index
                // 2.
                View reinflatedView = inflater.inflate(newLayoutId, parent, false);
                parent.addView(reinflatedView, index);
                return reinflatedView;
            }
        }
        return null;
    }
}
