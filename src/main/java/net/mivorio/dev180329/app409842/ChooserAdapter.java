/*
 * Works out the share popup's rows from the model's target count, the first-target flag and
 * maxCount. Each row is a TextView with a 32 dp icon on its start side. The activity chooser calls
 * setLimits before each show, and setLimits notifies observers so an open popup refreshes. When
 * the first target is on the default button, a position maps to the model index one above it.
 */
package net.mivorio.dev180329.app409842;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Rows of the share popup: view type 0 is a target (icon and label), type 1 the "see all" row
 * that follows the first maxCount targets when there are more. Lists nothing while the
 * ShareCheck refuses sharing.
 */
final class ChooserAdapter extends BaseAdapter {

	private final Context context;
	private final ShareChooserModel dataModel;
	private final ShareCheck shareCheck;
	private boolean showDefaultActivity;
	/**
	 * Unbounded until setLimits, so every target is listed and no see-all row appears.
	 */
	private int maxCount = Integer.MAX_VALUE;

	ChooserAdapter(Context context, ShareChooserModel dataModel, ShareCheck shareCheck) {
		this.context = context;
		this.dataModel = dataModel;
		this.shareCheck = shareCheck;
	}

	ShareChooserModel getDataModel() {
		return dataModel;
	}

	ResolveInfo getDefaultActivity() {
		// Null while sharing is refused, even though the model still holds its targets.
		return activityCount() > 0 ? dataModel.getDefaultActivity() : null;
	}

	/** False while the default button shows the first target: the list then starts at the second. */
	boolean getShowDefaultActivity() {
		return showDefaultActivity;
	}

	void setLimits(int maxCount, boolean showDefaultActivity) {
		this.maxCount = maxCount;
		this.showDefaultActivity = showDefaultActivity;
		notifyDataSetChanged();
	}

	private int activityCount() {
		// The ShareCheck is asked on every count, so a refusal empties the list without changing
		// the model.
		return shareCheck.canShare() ? dataModel.getActivityCount() : 0;
	}

	private int listedCount() {
		int count = activityCount();
		// Drops the first target while it is on the button; a count of 0 stays 0 and never becomes
		// -1.
		return showDefaultActivity || count == 0 ? count : count - 1;
	}

	@Override
	public int getCount() {
		// With 6 listed and maxCount 4 this gives 4 target rows plus 1 see-all row, 5 in all; with
		// 4 listed it gives 4 and no extra row.
		return Math.min(listedCount(), maxCount) + (listedCount() > maxCount ? 1 : 0);
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// The see-all row sits at position maxCount, just after the last target row, which is
		// position 4 in the example above.
		return listedCount() > maxCount && position == maxCount ? 1 : 0;
	}

	@Override
	public ResolveInfo getItem(int position) {
		if (getItemViewType(position) == 1)
			return null;
		// Skips model index 0 when the default target is on the button, so position 0 reads model
		// index 1.
		return dataModel.getActivity(showDefaultActivity ? position : position + 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is one of the TextViews built below, so the cast holds for rows this
		// adapter produced.
		TextView row = (TextView) convertView;
		float density = context.getResources().getDisplayMetrics().density;
		if (row == null) {
			row = new TextView(context);
			row.setGravity(Gravity.CENTER_VERTICAL);
			row.setMinHeight((int) (48 * density));
			row.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
			row.setCompoundDrawablePadding((int) (8 * density));
		}
		ResolveInfo activity = getItem(position);
		if (activity == null) {
			row.setText(R.string.share_see_all);
			row.setCompoundDrawablesRelative(null, null, null, null);
		} else {
			PackageManager pm = context.getPackageManager();
			Drawable icon = activity.loadIcon(pm);
			// setCompoundDrawablesRelative draws with the drawable's own bounds, so they are set
			// first; 32 dp is 64 px at density 2.0.
			icon.setBounds(0, 0, (int) (32 * density), (int) (32 * density));
			row.setText(activity.loadLabel(pm));
			row.setCompoundDrawablesRelative(icon, null, null, null);
		}
		return row;
	}
}
