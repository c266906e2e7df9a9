/*
 * Handles clicks, long clicks, list item clicks and popup dismissal for an ActivityChooserView by
 * reading and writing its fields directly. A tap on the default button launches the default
 * activity, and a tap on the expand button opens the popup at the view's initial item count. A
 * long tap on the default button opens the same popup in a mode where picking a row sets a new
 * default. The selectingDefaultActivity flag, set by the button handlers, decides what onItemClick
 * does with a row.
 */
package net.mivorio.dev180329.app409842;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

final class ChooserListener implements View.OnClickListener, View.OnLongClickListener,
        AdapterView.OnItemClickListener, PopupWindow.OnDismissListener {
    final ActivityChooserView chooserView;

    ChooserListener(ActivityChooserView chooserView) {
        this.chooserView = chooserView;
    }

    @Override
    public final void onClick(View v) {
        if (v == this.chooserView.defaultActivityButton) {
            this.chooserView.dismissPopup();
            ResolveInfo defaultActivity = this.chooserView.adapter.getDefaultActivity();
            // chooseActivity takes an index, so the default's resolve info is first mapped to its
            // position in the data model.
            int index = this.chooserView.adapter.getDataModel().getActivityIndex(defaultActivity);
            Intent launchIntent = this.chooserView.adapter.getDataModel().chooseActivity(index);
            // chooseActivity can return null, and then nothing is launched.
            if (launchIntent != null) {
                this.chooserView.context.startActivity(launchIntent);
            }
        } else if (v == this.chooserView.expandActivityButton) {
            // Clearing the flag makes a later row click launch an activity instead of changing the
            // default.
            this.chooserView.selectingDefaultActivity = false;
            ActivityChooserView.showPopupUnchecked(this.chooserView, this.chooserView.initialActivityCount);
        } else {
            // Only the two chooser buttons are expected here; any other view throws.
            throw new IllegalArgumentException();
        }
    }

    @Override
    public final void onDismiss() {
        // Dismissal is forwarded to the view's listener, and the provider is told its sub-UI is no
        // longer visible.
        if (this.chooserView.onDismissListener != null) {
            this.chooserView.onDismissListener.onDismiss();
        }
        if (this.chooserView.provider != null) {
            this.chooserView.provider.subUiVisibilityChanged(false);
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Type 0 rows are activities; type 1 reopens the popup with Integer.MAX_VALUE as its item
        // limit.
        switch (((ChooserAdapter) parent.getAdapter()).getItemViewType(position)) {
            case 0:
                this.chooserView.dismissPopup();
                if (this.chooserView.selectingDefaultActivity) {
                    // Position 0 is ignored here; only later rows become the new default.
                    if (position > 0) {
                        this.chooserView.adapter.getDataModel().setDefaultActivity(position);
                        return;
                    }
                    return;
                } else if (!this.chooserView.adapter.getShowDefaultActivity()) {
                    // The default activity is not listed, so list positions are shifted by one.
                    position++;
                }
                // With the default hidden, tapping row 0 becomes position 1, so activity index 1
                // is chosen.
                Intent launchIntent = this.chooserView.adapter.getDataModel().chooseActivity(position);
                if (launchIntent != null) {
                    this.chooserView.context.startActivity(launchIntent);
                    return;
                }
                return;
            case 1:
                ActivityChooserView.showPopupUnchecked(this.chooserView, Integer.MAX_VALUE);
                return;
            default:
                throw new IllegalArgumentException();
        }
    }

    @Override
    public final boolean onLongClick(View v) {
        if (v == this.chooserView.defaultActivityButton) {
            // With an empty adapter the long click is still consumed, but no popup opens.
            if (this.chooserView.adapter.getCount() > 0) {
                this.chooserView.selectingDefaultActivity = true;
                ActivityChooserView.showPopupUnchecked(this.chooserView, this.chooserView.initialActivityCount);
            }
            return true;
        }
        // A long click on any view other than the default button throws.
        throw new IllegalArgumentException();
    }
}
