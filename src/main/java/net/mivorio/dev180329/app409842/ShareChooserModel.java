/*
 * Loads the choice counts from one history file, keeps the targets that resolve the current intent
 * sorted by those counts, and rewrites the whole file on every recorded choice. get caches one
 * model per file name in a static map and rebuilds it when the application context differs. Each
 * setIntent or record queries the package manager again and notifies observers, which is how the
 * chooser view and adapter learn of changes.
 */
package net.mivorio.dev180329.app409842;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.DataSetObservable;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The share targets of one history file: the activities resolving the share intent, most chosen
 * first. The file in the app's files folder holds one "package/class count" line per target.
 * Observers are told whenever the targets or their order change.
 */
final class ShareChooserModel extends DataSetObservable {

	private static final String TAG = "ShareChooserModel";
	/**
	 * Keyed only by history file name and kept for the life of the process.
	 */
	private static final Map<String, ShareChooserModel> models = new HashMap<>();

	private final Context context;
	private final String historyFileName;
	/**
	 * Maps a package/class key to its count; it keeps counts for targets that no longer resolve,
	 * and record writes those back too.
	 */
	private final Map<String, Integer> history = new HashMap<>();
	private final List<ResolveInfo> activities = new ArrayList<>();
	private Intent intent;

	private ShareChooserModel(Context context, String historyFileName) {
		this.context = context;
		this.historyFileName = historyFileName;
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				context.openFileInput(historyFileName), StandardCharsets.UTF_8))) {
			for (String line; (line = in.readLine()) != null;) {
				// Splits at the last space, so "pkg/Cls 3" gives the key pkg/Cls and the count 3;
				// a line with no space, or with its only space first, is skipped.
				int space = line.lastIndexOf(' ');
				// A count that fails to parse ends the read: entries before it are kept and those
				// after it are lost.
				if (space > 0)
					history.put(line.substring(0, space), Integer.parseInt(line.substring(space + 1)));
			}
		} catch (IOException | NumberFormatException e) {
			// No history yet (or an unreadable one): every target starts at zero.
		}
	}

	/** One model per history file name and application. */
	static ShareChooserModel get(Context context, String historyFileName) {
		Context app = context.getApplicationContext();
		ShareChooserModel model = models.get(historyFileName);
		// A different application context, such as a new Application in tests, makes a fresh model
		// that reads the file again.
		if (model == null || model.context != app) {
			model = new ShareChooserModel(app, historyFileName);
			models.put(historyFileName, model);
		}
		return model;
	}

	void setIntent(Intent intent) {
		this.intent = intent;
		refresh();
	}

	int getActivityCount() {
		return activities.size();
	}

	ResolveInfo getActivity(int index) {
		return activities.get(index);
	}

	int getActivityIndex(ResolveInfo activity) {
		return activities.indexOf(activity);
	}

	ResolveInfo getDefaultActivity() {
		return activities.isEmpty() ? null : activities.get(0);
	}

	/** True once the first target has been chosen at least once. */
	boolean hasHistory() {
		// The list is sorted by count, so a zero first count means no target has been chosen yet.
		return !activities.isEmpty() && count(activities.get(0)) > 0;
	}

	/** Records the choice and returns the share intent aimed at that target, or null for none. */
	Intent chooseActivity(int index) {
		// No intent or an index out of range returns null and records nothing.
		if (intent == null || index < 0 || index >= activities.size())
			return null;
		// Read before record, because record sorts again and the index may then point to another
		// target.
		ActivityInfo chosen = activities.get(index).activityInfo;
		record(activities.get(index), count(activities.get(index)) + 1);
		// The Intent copy constructor leaves the stored share intent without a component.
		return new Intent(intent).setComponent(new ComponentName(chosen.packageName, chosen.name));
	}

	/** Gives the target one choice more than the current first, so it becomes the first. */
	void setDefaultActivity(int index) {
		// Index 0 is already first; with counts 5 and 2, index 1 gets 6 and moves to the front.
		if (index > 0 && index < activities.size())
			record(activities.get(index), count(activities.get(0)) + 1);
	}

	private void record(ResolveInfo activity, int count) {
		history.put(key(activity), count);
		// MODE_PRIVATE replaces the file, and every entry is written again, in HashMap iteration
		// order.
		try (Writer out = new OutputStreamWriter(context.openFileOutput(historyFileName, Context.MODE_PRIVATE),
				StandardCharsets.UTF_8)) {
			for (Map.Entry<String, Integer> entry : history.entrySet())
				out.write(entry.getKey() + " " + entry.getValue() + "\n");
		} catch (IOException e) {
			// A failed write is only logged; the count stays in memory and the targets are still
			// sorted again.
			Log.w(TAG, "Could not save " + historyFileName, e);
		}
		refresh();
	}

	// Resolves the targets again and orders them by choice count; equal counts keep the package
	// manager's order.
	private void refresh() {
		activities.clear();
		if (intent != null)
			activities.addAll(context.getPackageManager().queryIntentActivities(intent, 0));
		activities.sort((a, b) -> count(b) - count(a));
		notifyChanged();
	}

	private int count(ResolveInfo activity) {
		// Targets never chosen count as 0.
		return history.getOrDefault(key(activity), 0);
	}

	private static String key(ResolveInfo activity) {
		return activity.activityInfo.packageName + "/" + activity.activityInfo.name;
	}
}
