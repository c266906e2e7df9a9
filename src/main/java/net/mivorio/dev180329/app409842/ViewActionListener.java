/*
 * Callback contract with two hooks, one without arguments and one that receives the view involved.
 */
package net.mivorio.dev180329.app409842;

import android.view.View;

public interface ViewActionListener {
    void onAction();

    void onViewAction(View view);
}
