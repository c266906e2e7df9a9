/*
 * Passes each released pull on the list screen to YouTubeActivityBase.loadFeed, so a pull past the
 * header reloads the feed.
 */
package net.mivorio.dev180329.app409842;

/**
 * Pull-to-refresh listener of the list screen: loads the feed again.
 */
final class FeedRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final YouTubeActivityBase activity;

    FeedRefreshListener(YouTubeActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadFeed();
    }
}
