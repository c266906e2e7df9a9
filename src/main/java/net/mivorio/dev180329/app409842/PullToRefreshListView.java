/*
 * Supplies an InternalListView as the refreshable view in mode 1, with the header above it. A pull
 * may start when the list has no children or shows its first row fully from the top; in mode 2 the
 * last row has to fit at the bottom instead. setEmptyView places the empty view over the list in
 * the holder and also hands it to the list through setEmptyViewInternal.
 */
package net.mivorio.dev180329.app409842;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * Pull to refresh around an InternalListView. The list carries one empty header view, so list
 * position 1 is the first adapter item.
 */
public class PullToRefreshListView extends PullToRefreshBase {

	/**
	 * The empty view this wrapper added to the holder, removed again when it is replaced.
	 */
	private View emptyView;

	public PullToRefreshListView(Context context) {
		this(context, null);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs, 1);
	}

	@Override
	final View createRefreshableView(Context context, AttributeSet attrs) {
		InternalListView listView = new InternalListView(this, context, attrs);
		// The attributes carry this view's id; the list gets its own.
		listView.setId(android.R.id.list);
		// A non-selectable empty header, which shifts every adapter position up by one.
		listView.addHeaderView(new View(context), null, false);
		return listView;
	}

	@Override
	final boolean isReadyForPull() {
		ListView listView = getRefreshableView();
		// With no children there is nothing to scroll, so a pull may start at once.
		int count = listView.getChildCount();
		if (mode == 2) {
			return count == 0 || (listView.getLastVisiblePosition() == listView.getCount() - 1
					&& listView.getChildAt(count - 1).getBottom() <= listView.getHeight());
		}
		// Position 0 is the empty header, so the list is ready when that row's top is at or below
		// the list's top.
		return count == 0 || (listView.getFirstVisiblePosition() == 0
				&& listView.getChildAt(0).getTop() >= 0);
	}

	public final ListView getRefreshableView() {
		return (ListView) refreshableView;
	}

	/** Places the empty view over the list, in the list's parent, and hands it to the list. */
	public final void setEmptyView(View newEmptyView) {
		// The holder is the FrameLayout that the base constructor wraps around the list.
		ViewGroup holder = (ViewGroup) refreshableView.getParent();
		if (emptyView != null) {
			holder.removeView(emptyView);
		}
		if (newEmptyView != null) {
			// A view can have only one parent, and addView throws IllegalStateException if it
			// already has one, so it is detached first.
			if (newEmptyView.getParent() instanceof ViewGroup) {
				((ViewGroup) newEmptyView.getParent()).removeView(newEmptyView);
			}
			holder.addView(newEmptyView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
		}
		emptyView = newEmptyView;
		((InternalListView) refreshableView).setEmptyViewInternal(newEmptyView);
	}
}
