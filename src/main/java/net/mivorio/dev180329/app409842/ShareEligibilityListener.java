package net.mivorio.dev180329.app409842;

final class ShareEligibilityListener implements ShareCheck {

	final ShareActionProvider provider;

	private ShareEligibilityListener(ShareActionProvider provider) {
		this.provider = provider;
	}

	/**
	 * The byte argument is ignored; it only selects this constructor.
	 */
	ShareEligibilityListener(ShareActionProvider provider, byte unused) {
		this(provider);
	}

	@Override
	public final boolean canShare() {
		boolean result = false;
    	// With no eligibility set, sharing is refused.
    	if (provider.shareEligibility != null)
    		result = provider.shareEligibility.isEligible();
    	return result;
	}
	
}
