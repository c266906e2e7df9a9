/*
 * Lists three stores with int codes 0 to 2; currentStore returns the first whose code is 0, else
 * GOOGLE_PLAY.
 */
package net.mivorio.dev180329.app409842;

public enum AppStore {
	GOOGLE_PLAY		(0),
	AMAZON_APP_STORE(1),
	SAMSUNG_APP_STORE(2);
	
	private final int code;
	
	private AppStore(int code) {
		this.code = code;
	}
	
	public static AppStore currentStore() {
		// GOOGLE_PLAY holds code 0, so this returns at once.
		if (GOOGLE_PLAY.code == 0)
			return GOOGLE_PLAY;
		if (AMAZON_APP_STORE.code == 0)
			return AMAZON_APP_STORE;
		if (SAMSUNG_APP_STORE.code == 0)
			return SAMSUNG_APP_STORE;
		
		// we shouldn't get here, but just in case...
		return GOOGLE_PLAY;
	}
}
