package net.mivorio.dev180329.app409842;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;

/**
 * Lists a YouTube feed in a pull-to-refresh list. Taps and long presses become feed positions by
 * adding pageOffset to the list position.
 */
public class Youtube129226 extends YouTubeActivityBase implements
		AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener {

	// UI components
	private PullToRefreshListView pullRefreshListView;

	ContentState contentState = ContentState.SHOW_YOUTUBE_CONTENT;

	// Parcelable for the list state of the ListView
	// Used for when the state of the ListView is restored
	private Parcelable listState = null;
	
	// The ListView position offset caused by list headers
	private int pageOffset = 0;
	
	// Button Grid support
	private static ViewModeHelper buttonGridHelper = new ViewModeHelper();
	
	// View mode
	private int viewMode = 1;

	@Override
	protected String getFeedUrl() {
		// Returns the feed URL string for this activity.
		return getString(R.string.Youtube129226_youtube_feed_url);
	}

	@Override
	protected void setFeedAdapter(FeedAdapter adapter) {
		// Set the adapter on the list view, if the views exist.
		if (pullRefreshListView != null) {
			ListView listView = pullRefreshListView.getRefreshableView();
			if (listView != null) {
				listView.setAdapter(adapter);
			}
		}
	}
	
	@Override
	protected int getLayoutId() {
		// viewMode 1 selects the card row layout. Any other value selects the plain row layout.
		return (viewMode == 1) ? R.layout.youtube_media_entry_row_card : R.layout.youtube_media_entry_row;
	}

	@Override
	protected ListView getListView() {
        ListView listView = null;
        if (pullRefreshListView != null)
            listView = pullRefreshListView.getRefreshableView();

		return listView;
	}
	
	@Override
	protected FeedAdapter getFeedAdapter() {
		FeedAdapter feedAdapter = null;
		if (pullRefreshListView != null) {
			ListView listView = pullRefreshListView.getRefreshableView();
			if (listView != null) {
				// The list has a header, so ListView wraps the feed adapter in a
				// HeaderViewListAdapter. This cast relies on that wrapper and returns the adapter
				// inside it.
				HeaderViewListAdapter headerViewListAdapter = 
					(HeaderViewListAdapter)listView.getAdapter();
				feedAdapter = (FeedAdapter) headerViewListAdapter
						.getWrappedAdapter();
			}
		}
		return feedAdapter;
	}

	@Override
	protected String getSourceName() {
		return "YouTube";
	}

	@Override
	protected void startRefresh() {
		if (pullRefreshListView != null) {
			pullRefreshListView.setRefreshing();
		}
	}

	@Override
	protected void stopRefresh() {
		if (pullRefreshListView != null) {
			pullRefreshListView.onRefreshComplete();
		}
	}

	@Override
	protected boolean isButtonGridEnabled() {
		return buttonGridHelper.isEnabled(this, "button_grid");
	}


	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Set the content view to the XML Layout.
		setContentView(R.layout.youtube_list_youtube129226);
		

		// Setup the ListView
		pullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);

		// Adjust the position offset for the list header
		pageOffset--;
		
		// *** Start of View Setup ***
		
		// Set listener for pull to refresh
		if (pullRefreshListView != null) {
			// All view setup runs before super.onCreate, so pullRefreshListView is already set for
			// anything the base class's onCreate calls here.
			pullRefreshListView
					.setOnRefreshListener(new FeedRefreshListener(this));

			ListView listView = pullRefreshListView.getRefreshableView();
			if (listView != null) {
				// Disable footer dividers
				listView.setFooterDividersEnabled(false);
				if (viewMode == 0) {
					listView.setDivider(new ColorDrawable(getResources().getColor(
							R.color.list_divider_color)));
					// Plain rows get a 2 px divider. Card rows (viewMode 1) get none.
					listView.setDividerHeight(2);
				} else if (viewMode == 1) {
					// No divider for card layout
					listView.setDivider(null);
					listView.setDividerHeight(0);
				}
				// Set context menu listener
				listView.setOnItemLongClickListener(this);
				listView.setOnItemClickListener(this);
			}
		}

		// *** End of View Setup ***

		// Call parent class onCreate()
		super.onCreate(savedInstanceState);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.youtube_list_options_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public void onItemClick(AdapterView<?> l, View v, int position, long id) {
        // After onCreate, pageOffset is -1. A tap at list position 1, the first row below the
        // header, plays feed item 0.
        playVideo(position + pageOffset);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> l, View v, int position, long id) {
		showContextMenu(position + pageOffset);
		// Returning true consumes the long press, so no item click is delivered for it as well.
		return true;
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Retrieve the saved list state
		listState = savedInstanceState.getParcelable("listState");

		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		// Set the listState back on the list view
		if (listState != null) {
			if (pullRefreshListView != null) {
				// The saved scroll state is applied once and then cleared, so later resumes keep
				// the current position.
				pullRefreshListView.getRefreshableView().onRestoreInstanceState(listState);
			}
			listState = null;
		}
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Save list state
		super.onSaveInstanceState(outState);		
		if (pullRefreshListView != null) {
			// Get the listView from the pullRefreshListView
			ListView listView = pullRefreshListView.getRefreshableView();
			// Without a list view, the value listState already holds is stored, and that may be
			// null.
			listState = listView.onSaveInstanceState();
		}
		outState.putParcelable("listState", listState);
	}

}
