/*
 * Runs the superclass onCreate first, then lets Analytics.setupPreferences build the screen's
 * preferences on this activity.
 */
package net.mivorio.dev180329.app409842;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockPreferenceActivity;

/**
 * The settings screen: the analytics opt-out.
 */
public class SettingsActivity extends SherlockPreferenceActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Analytics.setupPreferences(this);
    }
}
