/*
 * Keeps its own copy of the feed entries and shows each one as a row inflated from the given
 * layout, filling in the title and a shortened published text. setEntries replaces the whole list
 * and notifies observers, so an attached list redraws.
 */
package net.mivorio.dev180329.app409842;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the parsed feed, each inflated from the row layout the adapter was given.
 */
public class FeedAdapter extends BaseAdapter {

    /** One video of the feed. */
    static final class Entry {
        String title;
        String link;
        String published;
    }

    private final LayoutInflater inflater;
    private final int layoutId;
    /**
     * The adapter's own list: the constructor and setEntries copy entries into it, so later
     * changes to the caller's list do not reach the rows.
     */
    private final List<Entry> entries = new ArrayList<Entry>();

    FeedAdapter(Context context, int layoutId, List<Entry> entries) {
        this.inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        this.entries.addAll(entries);
    }

    /** Replaces the rows with a newly loaded feed. */
    void setEntries(List<Entry> newEntries) {
        entries.clear();
        entries.addAll(newEntries);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public Entry getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The parent supplies layout params, but attachToRoot is false because the ListView adds
        // the row itself.
        View row = convertView != null ? convertView : inflater.inflate(layoutId, parent, false);
        // Only the first ten characters of published are shown; shorter texts appear in full.
        Entry entry = entries.get(position);
        ((TextView) row.findViewById(R.id.entry_title)).setText(entry.title);
        ((TextView) row.findViewById(R.id.entry_published)).setText(entry.published.length() > 10
                ? entry.published.substring(0, 10) : entry.published);
        return row;
    }
}
