/*
 * Gives the wrapper a way to hand the list its empty view directly.
 */
package net.mivorio.dev180329.app409842;

import android.view.View;

/**
 * Sets the empty view on the list itself, past any forwarding of setEmptyView.
 */
interface EmptyViewSetter {

	void setEmptyViewInternal(View emptyView);
}
