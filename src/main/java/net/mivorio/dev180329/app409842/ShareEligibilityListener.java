/*
 * Answers canShare by asking the provider's shareEligibility, read at call time; with none set,
 * sharing is refused.
 */
package net.mivorio.dev180329.app409842;

final class ShareEligibilityListener implements ShareCheck {

	final ShareActionProvider provider;

	ShareEligibilityListener(ShareActionProvider provider) {
		this.provider = provider;
	}

	@Override
	public final boolean canShare() {
		boolean result = false;
    	if (provider.shareEligibility != null)
    		result = provider.shareEligibility.isEligible();
    	return result;
	}
	
}
