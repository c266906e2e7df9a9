/*
 * Builds the Share action's bar view and overflow submenu from the ShareChooserModel for
 * historyFileName, looked up again through ShareChooserModel.get on each use. setShareIntent
 * resolves the targets. setShareEligibility stores the eligibility that ShareEligibilityListener
 * consults, then notifies the model so any open view recomputes what it offers.
 */
package net.mivorio.dev180329.app409842;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;
import com.actionbarsherlock.view.SubMenu;

/**
 * The Share item of the action bar: an ActivityChooserView when shown in the bar, a submenu of the
 * share targets in the overflow. Nothing is offered while the ShareEligibility says no.
 */
public class ShareActionProvider extends ActionProvider {

	static final String DEFAULT_HISTORY_FILE_NAME = "share_history.txt";

	final Context context;
	String historyFileName = DEFAULT_HISTORY_FILE_NAME;
	ShareEligibility shareEligibility;
	/**
	 * Built with this provider, so it reads whatever shareEligibility holds at the time of each
	 * check.
	 */
	final ShareCheck shareCheck = new ShareEligibilityListener(this);
	private final ShareItemClickListener itemClickListener = new ShareItemClickListener(this);

	public ShareActionProvider(Context context) {
		super(context);
		this.context = context;
	}

	private ShareChooserModel model() {
		return ShareChooserModel.get(context, historyFileName);
	}

	@Override
	public View onCreateActionView() {
		return new ActivityChooserView(this);
	}

	@Override
	public boolean hasSubMenu() {
		return true;
	}

	// One item per target, its id the target's index in the model.
	@Override
	public void onPrepareSubMenu(SubMenu subMenu) {
		// Cleared on every prepare so the items match the model; while sharing is refused the
		// submenu stays empty.
		subMenu.clear();
		if (!shareCheck.canShare())
			return;
		ShareChooserModel model = model();
		PackageManager pm = context.getPackageManager();
		for (int i = 0; i < model.getActivityCount(); i++) {
			ResolveInfo activity = model.getActivity(i);
			// The item id and order both equal the model index, so a clicked item's id points back
			// to its target.
			subMenu.add(0, i, i, activity.loadLabel(pm)).setIcon(activity.loadIcon(pm))
					.setOnMenuItemClickListener(itemClickListener);
		}
	}

	public void setShareIntent(Intent shareIntent) {
		model().setIntent(shareIntent);
	}

	public void setShareEligibility(ShareEligibility shareEligibility) {
		this.shareEligibility = shareEligibility;
		// Shown views refresh what they offer.
		model().notifyChanged();
	}
}
