/*
 * Checks the share action provider against two fake ACTION_SEND targets. The provider is bound to
 * a screen whose first load failed, so it offers nothing until that screen loads. After that, the
 * popup lists the targets, and the target launched most often moves to the default button and
 * leaves the list. The submenu likewise stays empty until eligible and then lists both targets.
 */
package net.mivorio.dev180329.app409842;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.actionbarsherlock.view.SubMenu;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareActionTest {
	@Rule
	public FeedServerRule feed = new FeedServerRule();

	private Youtube129226 activity;
	private ShareActionProvider provider;

	// Two share targets. The screen's first load fails (no channel file), so it is not eligible yet,
	// while a second screen's load has handed the share intent to the shared model.
	@Before
	public void setUp() throws Exception {
		for (String name : new String[] { "First", "Second" }) {
			ResolveInfo info = new ResolveInfo();
			info.nonLocalizedLabel = name;
			info.activityInfo = new ActivityInfo();
			// Distinct package and class names make the package manager resolve two separate
			// targets for text/plain sends.
			info.activityInfo.packageName = "org.example." + name;
			info.activityInfo.name = "org.example." + name + ".Send";
			info.activityInfo.applicationInfo = new ApplicationInfo();
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
					.addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), info);
		}
		File hidden = new File(feed.dataDir, "hidden");
		// With the file renamed away, the first load fails, and awaitLoad returns on the failure
		// Toast.
		feed.channelFile().renameTo(hidden);
		activity = Robolectric.buildActivity(Youtube129226.class).setup().get();
		FeedServerRule.awaitLoad(activity, 3);
		hidden.renameTo(feed.channelFile());
		// Cleared so the next awaitLoad waits for a new Toast or for rows.
		ShadowToast.reset();
		FeedServerRule.startLoaded();
		MenuBuilder menu = new MenuBuilder(activity);
		activity.onCreateOptionsMenu(menu);
		// The provider comes from the first, not yet eligible activity's menu.
		provider = (ShareActionProvider) menu.findItem(R.id.menu_share).getActionProvider();
	}

	private void loadFeed() throws Exception {
		ShadowToast.reset();
		activity.loadFeed();
		FeedServerRule.awaitLoad(activity, 3);
	}

	private static List<String> rows(ActivityChooserView view) {
		// Opens the popup anew, since launching a row closes it.
		view.expandActivityButton.performClick();
		List<String> labels = new ArrayList<>();
		ChooserAdapter adapter = (ChooserAdapter) view.popup.getListView().getAdapter();
		for (int i = 0; i < adapter.getCount(); i++)
			labels.add(adapter.getItem(i).loadLabel(view.context.getPackageManager()).toString());
		return labels;
	}

	private String launch(ActivityChooserView view, int row) {
		view.popup.getListView().performItemClick(null, row, row);
		Intent started = shadowOf(activity).getNextStartedActivity();
		// The word after the first space in the shared text must be the channel's page link.
		assertEquals("http://www.youtube.com/channel/" + FeedServerRule.CHANNEL,
				started.getStringExtra(Intent.EXTRA_TEXT).split(" ")[1]);
		return started.getComponent().getPackageName();
	}

	@Test
	public void popupOffersTargetsOnceEligibleAndPutsMostChosenOnDefaultButton() throws Exception {
		ActivityChooserView view = (ActivityChooserView) provider.onCreateActionView();
		activity.addContentView(view, new ViewGroup.LayoutParams(-2, -2));
		view.expandActivityButton.performClick();
		// Before the screen is eligible, the expand click creates no popup.
		assertNull(view.popup);

		loadFeed();
		assertEquals(List.of("First", "Second"), rows(view));
		assertEquals(View.GONE, view.defaultActivityButton.getVisibility());
		// The first launch moves First to the default button, which then shows and leaves the
		// popup with only Second.
		assertEquals("org.example.First", launch(view, 0));
		assertEquals("First", view.defaultActivityButton.getContentDescription());
		assertEquals(List.of("Second"), rows(view));
		assertEquals("org.example.Second", launch(view, 0));
		rows(view);
		// Second now has two launches to First's one, so it takes over the default button and
		// First returns to the list.
		launch(view, 0);
		assertEquals("Second", view.defaultActivityButton.getContentDescription());
		assertEquals(List.of("First"), rows(view));
		view.dismissPopup();
		// The default button launches its target directly, without the popup.
		view.defaultActivityButton.performClick();
		assertEquals("org.example.Second", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
	}

	@Test
	public void subMenuListsTargetsOnlyOnceEligible() throws Exception {
		SubMenu subMenu = new MenuBuilder(activity).addSubMenu("share");
		provider.onPrepareSubMenu(subMenu);
		// Nothing is offered while the screen is not eligible.
		assertEquals(0, subMenu.size());

		loadFeed();
		provider.onPrepareSubMenu(subMenu);
		assertEquals(2, subMenu.size());
		assertEquals("Second", subMenu.getItem(1).getTitle());
		// Identifier 1 is expected to launch the second target.
		subMenu.performIdentifierAction(1, 0);
		assertEquals("org.example.Second", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
	}
}
