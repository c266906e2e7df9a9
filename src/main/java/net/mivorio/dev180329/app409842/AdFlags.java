/*
 * Two global mutable int settings, plus an ad check that always returns false.
 */
package net.mivorio.dev180329.app409842;

public final class AdFlags {
	public static int mode = 0;
	public static int level = 0;
	
	public static boolean isEnabled() {
		return false;
	}
}
