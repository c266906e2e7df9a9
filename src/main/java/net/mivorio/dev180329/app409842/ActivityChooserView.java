/*
 * Builds the Share item's bar view from two 48 dp square buttons and a ListPopupWindow over a
 * ChooserAdapter; the popup is made the first time it is needed. The adapter reads the
 * ShareChooserModel that is shared for each history file name. While the view is attached it
 * observes that model, so the popup rows and the default button follow every change.
 * showPopupUnchecked sets the adapter's limits, measures every row to size the popup, and tells
 * the provider when the popup first opens. One ChooserListener, built with this view, handles
 * clicks, long clicks, item clicks and dismissal.
 */
package net.mivorio.dev180329.app409842;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;

/**
 * The Share item's action view: a button that launches the default (first) target and a button
 * that opens a popup list of the targets (without the one on the default button). One
 * ChooserListener handles both buttons, the list and the popup's dismissal.
 */
final class ActivityChooserView extends LinearLayout {

	final Context context;
	final ShareActionProvider provider;
	final ChooserAdapter adapter;
	final ImageView defaultActivityButton;
	final ImageView expandActivityButton;
	final int initialActivityCount = 4;
	/**
	 * While true, showPopupUnchecked lists the first target as well, even when it is already on
	 * the default button.
	 */
	boolean selectingDefaultActivity;
	PopupWindow.OnDismissListener onDismissListener;
	ListPopupWindow popup;
	private final ChooserListener listener = new ChooserListener(this);

	/**
	 * Registered only between attach and detach; each model change refreshes the popup rows and
	 * recomputes the default button.
	 */
	private final DataSetObserver modelObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			adapter.notifyDataSetChanged();
			updateDefaultButton();
		}
	};

	ActivityChooserView(ShareActionProvider provider) {
		super(provider.context);
		this.context = provider.context;
		this.provider = provider;
		// ShareChooserModel.get hands out one model per file name, so this view and the provider's
		// submenu see the same targets.
		adapter = new ChooserAdapter(context,
				ShareChooserModel.get(context, provider.historyFileName), provider.shareCheck);
		defaultActivityButton = addButton();
		// Only the default button gets the long-click listener; both buttons share the click
		// listener through addButton.
		defaultActivityButton.setOnLongClickListener(listener);
		expandActivityButton = addButton();
		expandActivityButton.setImageResource(android.R.drawable.ic_menu_share);
		expandActivityButton.setContentDescription(context.getString(R.string.menu_share));
		// Runs once before attach, so the default button starts out hidden or filled before the
		// observer first fires.
		updateDefaultButton();
	}

	private ImageView addButton() {
		ImageView button = new ImageView(context);
		// 48 dp in pixels; at density 2.0 this gives a 96 px square with 16 px padding on each
		// side, leaving 64 px for the icon.
		int size = (int) (48 * context.getResources().getDisplayMetrics().density);
		button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		button.setPadding(size / 6, size / 6, size / 6, size / 6);
		button.setOnClickListener(listener);
		addView(button, new LayoutParams(size, size));
		return button;
	}

	// The default button shows the first target once a target has been chosen; it is hidden while
	// no target is offered.
	private void updateDefaultButton() {
		ResolveInfo activity = adapter.getDefaultActivity();
		// Also hidden while the first target has a count of zero, so before any share only the
		// expand button shows.
		boolean shown = activity != null && adapter.getDataModel().hasHistory();
		defaultActivityButton.setVisibility(shown ? VISIBLE : GONE);
		if (shown) {
			defaultActivityButton.setImageDrawable(activity.loadIcon(context.getPackageManager()));
			defaultActivityButton.setContentDescription(activity.loadLabel(context.getPackageManager()));
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The model may have changed while the view was detached, so the observer also runs once
		// right away.
		adapter.getDataModel().registerObserver(modelObserver);
		modelObserver.onChanged();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The model lives on in ShareChooserModel's static map, so the observer is dropped to stop
		// updates reaching a detached view.
		adapter.getDataModel().unregisterObserver(modelObserver);
		// The popup is anchored to this view, so it is closed along with it.
		dismissPopup();
	}

	void dismissPopup() {
		// The popup stays null until the first showPopupUnchecked call that has rows to show.
		if (popup != null && popup.isShowing())
			popup.dismiss();
	}

	/**
	 * Opens the popup (or refills the open one) with at most maxCount targets and a "see all" row
	 * when there are more. Opens nothing when no target is offered.
	 */
	static void showPopupUnchecked(ActivityChooserView view, int maxCount) {
		// The first target is listed while a default is being picked or while the default button
		// is hidden; otherwise it sits on the button and the list starts at the second target.
		view.adapter.setLimits(maxCount,
				view.selectingDefaultActivity || view.defaultActivityButton.getVisibility() != VISIBLE);
		// Checked after setLimits; the count is 0 when the ShareCheck refuses or when no target
		// resolves.
		if (view.adapter.getCount() == 0)
			return;
		// Made once and reused; later calls only refill it and show it again.
		if (view.popup == null) {
			view.popup = new ListPopupWindow(view.context);
			view.popup.setAdapter(view.adapter);
			view.popup.setAnchorView(view);
			view.popup.setModal(true);
			view.popup.setOnItemClickListener(view.listener);
			view.popup.setOnDismissListener(view.listener);
		}
		// Each row is measured without constraints and the widest wins; rows of 180, 240 and 200
		// px give a popup 240 px wide.
		int width = 0;
		for (int i = 0; i < view.adapter.getCount(); i++) {
			View row = view.adapter.getView(i, null, view);
			row.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
			width = Math.max(width, row.getMeasuredWidth());
		}
		view.popup.setContentWidth(width);
		// The provider hears about the popup only when it goes from closed to open, not on a
		// refill.
		boolean wasShowing = view.popup.isShowing();
		view.popup.show();
		if (!wasShowing && view.provider != null)
			view.provider.subUiVisibilityChanged(true);
	}
}
