package net.mivorio.dev180329.app409842;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListView;

/**
 * ListView used by PullToRefreshListView. setEmptyView is forwarded to the owner,
 * setEmptyViewInternal sets the empty view on the list itself.
 */
final class InternalListView extends ListView implements EmptyViewSetter {

	final PullToRefreshListView owner;
	
	public InternalListView(PullToRefreshListView owner, Context context, AttributeSet attrs) {
		super(context, attrs);
		this.owner = owner;
	}
	
	@Override
	public final void setEmptyViewInternal(View emptyView) {
		super.setEmptyView(emptyView);
	}
	
	// makes the protected getContextMenuInfo public
	@Override
	public final ContextMenu.ContextMenuInfo getContextMenuInfo() {
		return super.getContextMenuInfo();
	}
	
	/**
	 * Hands the call to the owner. Use setEmptyViewInternal to set the list's own empty view,
	 * because calling this method just goes back to the owner.
	 */
	@Override
	public final void setEmptyView(View emptyView) {
		owner.setEmptyView(emptyView);
	}
}
