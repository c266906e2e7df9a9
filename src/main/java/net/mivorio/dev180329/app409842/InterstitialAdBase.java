/*
 * Gates an interstitial behind two values in a private SharedPreferences file: an expiry timestamp
 * and a countdown of calls. initializeInterstitial checks isReady, then the expiry, then the
 * countdown. Only when all three pass does it push the expiry twenty minutes ahead, draw a fresh
 * countdown and call the subclass's show.
 */
package net.mivorio.dev180329.app409842;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Random;

public abstract class InterstitialAdBase {

	boolean enabled = true;
	
	public final boolean initializeInterstitial(Activity activity) {

		final String prefsName = "net.mivorio.dev180329.app409842.interstitial";
		final String expiration = "interstitialAdExpiration";
		final String eventCount = "interstitialAdEventCount";
		
		// A null activity or an unready ad returns false before any preference is read or written.
		if (activity == null || !isReady())
			return false;
		
		// check if enough time has passed
		SharedPreferences sharedPrefs = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		// With no stored expiry, the default -1 is below the clock, so the first call passes this
		// gate.
		long expirationVal = sharedPrefs.getLong(expiration, -1);
		boolean enoughTime = (System.currentTimeMillis() > expirationVal);
		
		if (!enoughTime)
			return false;
			
		// check if enough events have passed
		boolean didEnoughEventsOccur = false;
		sharedPrefs = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		
		int count = 0;
		if (sharedPrefs != null) {
			count = sharedPrefs.getInt(eventCount, -1);
			if (count == -1)
				count = resetEventCount(activity);
		}
		
	    // With a stored count of 2 it takes three calls: the first saves 1 and the second saves 0,
	    // both returning false, and the third shows.
	    if (count > 0) {
	    	// not enough events have passed
	    	count--;
	    	saveEventCount(activity, count);
	    	didEnoughEventsOccur = false;
	    } else //once the count reaches 0, we'll show an interstitial
	    	didEnoughEventsOccur = true;
	    
	    if (!didEnoughEventsOccur)
	    	return false;
	    
	    // update timestamp
		SharedPreferences.Editor editor = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
		final long expirationInterval = 20 * 60 * 1000;
		long expirationTime = System.currentTimeMillis() + expirationInterval; 
		editor.putLong(expiration, expirationTime);
		editor.commit();
		
		resetEventCount(activity);
		
		// The method returns true whatever show returns.
		show(activity);
		return true;
	}
	
	protected abstract boolean show(Activity activity);
	protected abstract boolean isReady();
	
	private static void saveEventCount(Activity activity, int count) {

		final String prefsName = "net.mivorio.dev180329.app409842.interstitial";
		final String eventCount = "interstitialAdEventCount";
		
		SharedPreferences.Editor editor = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
		editor.putInt(eventCount, count);
		editor.commit();
	}
	
	private static int resetEventCount(Activity activity) {
		
    	// reset to 2-4
    	Random rnd = new Random();
    	// nextInt(3) yields 0 to 2, so counts run from 2 to 4.
    	int count = rnd.nextInt(3) + 2;
    	
    	saveEventCount(activity, count);
    	
    	return count;
	}
}
