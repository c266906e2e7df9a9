package net.mivorio.dev180329.app409842;

/**
 * ShareEligibilityListener treats a provider without one of these as not eligible.
 */
public interface ShareEligibility {
	
	/**
	 * Queried by {@link ShareActionProvider} to decide whether sharing should be allowed.
	 * @return true if we can share, false else
	 */
	public boolean isEligible();
}
