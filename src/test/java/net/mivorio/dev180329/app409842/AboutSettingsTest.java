/*
 * Drives the About dialog through the activity's options menu. It checks the version texts and the
 * analytics notice, follows the logo link, and toggles the analytics setting twice through the
 * settings screen, checking each time that the notice hides and then reappears. At the end it
 * forces the analytics hits out and looks for the screen view and the About event in the log.
 */
package net.mivorio.dev180329.app409842;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.google.analytics.tracking.android.GAServiceManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AboutSettingsTest {
    /**
     * The list screen loads its feed on create, so a feed server must be running.
     */
    @Rule
    public FeedServerRule feedServer = new FeedServerRule();

    private static Dialog openAbout(Youtube129226 activity, MenuBuilder menu) {
        // Goes through onOptionsItemSelected, the same path as a menu tap.
        activity.onOptionsItemSelected(menu.findItem(R.id.menu_about));
        Dialog about = ShadowDialog.getLatestDialog();
        // Android prepares a managed dialog on every show; Robolectric's showDialog only on the first.
        activity.onPrepareDialog(1, about);
        return about;
    }

    private static int notice(Dialog about) {
        return about.findViewById(R.id.analytics_notice).getVisibility();
    }

    private static void toggleAnalyticsSetting(Youtube129226 activity, MenuBuilder menu) {
        activity.onOptionsItemSelected(menu.findItem(R.id.menu_settings));
        Intent settings = shadowOf(activity).getNextStartedActivity();
        // The settings screen is built from the very Intent that the menu started.
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class, settings).setup().get();
        // Clicking row 0 flips the setting that controls the notice, and each call toggles it once
        // more.
        screen.getListView().performItemClick(null, 0, 0);
    }

    @Test
    public void aboutFollowsTheAnalyticsSettingAndLinksTheMaker() {
        Youtube129226 activity = Robolectric.buildActivity(Youtube129226.class).setup().get();
        MenuBuilder menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);

        Dialog about = openAbout(activity, menu);
        assertEquals("Version 4.2.0", ((TextView) about.findViewById(R.id.app_version)).getText().toString());
        assertEquals("Build 4.2.0/319", ((TextView) about.findViewById(R.id.build_version)).getText().toString());
        assertEquals(View.VISIBLE, notice(about));

        // The logo is expected to start an activity whose data is the profile link checked below.
        about.findViewById(R.id.mivorio_logo).performClick();
        assertEquals("http://profiles.example/appdev", shadowOf(activity).getNextStartedActivity().getDataString());

        about.dismiss();
        toggleAnalyticsSetting(activity, menu);
        assertEquals(View.GONE, notice(openAbout(activity, menu)));
        about.dismiss();
        toggleAnalyticsSetting(activity, menu);
        assertEquals(View.VISIBLE, notice(openAbout(activity, menu)));

        // Flushes the queued analytics hits so they reach the log under the library's tag.
        GAServiceManager.getInstance().dispatch();
        String hits = ShadowLog.getLogsForTag("GAV2").toString();
        assertTrue(hits, hits.contains("t=appview&cd=" + Youtube129226.class.getName()));
        assertTrue(hits, hits.contains("t=event&ec=About Dialog&ea=Shown"));
    }
}
