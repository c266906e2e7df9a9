/*
 * On a menu click, asks ShareChooserModel, keyed by the provider's context and history file, for
 * the intent matching the item id, and starts it.
 */
package net.mivorio.dev180329.app409842;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

final class ShareItemClickListener implements MenuItem.OnMenuItemClickListener {

	final ShareActionProvider provider;

	ShareItemClickListener(ShareActionProvider provider) {
		this.provider = provider;
	}

	// Launch the selected shared Intent.
	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		Intent shareIntent = ShareChooserModel.get(provider.context, provider.historyFileName).chooseActivity(item
				.getItemId());
		if (shareIntent != null) {
			provider.context.startActivity(shareIntent);
		}
		// Returns true even when no intent was started.
		return true;
	}

}
