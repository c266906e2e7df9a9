/*
 * Lays out a header and a FrameLayout holding the refreshable view, hides the header with a
 * negative padding equal to its measured height, and reveals it by scrolling this layout as the
 * finger drags. Touch handling moves through three states: pull, release once dragged past the
 * header height, and refreshing, which ignores touches until onRefreshComplete.
 * onInterceptTouchEvent takes a gesture from the child only when the subclass reports the edge is
 * reached and the move passes the touch slop. onTouchEvent then scrolls, and on release either
 * starts refreshing and calls the listener or scrolls back. Scrolls are animated one at a time by
 * a SmoothScrollRunnable posted to a main-looper handler.
 */
package net.mivorio.dev180329.app409842;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Vertical LinearLayout with a PullToRefreshHeader above (mode 1) or below (mode 2) the
 * refreshable view. The header is hidden by a negative padding of its height and pulled into
 * view by scrolling this layout.
 */
public abstract class PullToRefreshBase extends LinearLayout {

	public interface OnRefreshListener {
		void onRefresh();
	}

	/**
	 * Values of state; only pullEvent, the release in onTouchEvent and the refresh methods change
	 * it.
	 */
	static final int PULL_TO_REFRESH = 0;
	static final int RELEASE_TO_REFRESH = 1;
	static final int REFRESHING = 2;

	// Pulled distance is divided by this, so the finger moves twice as far as the header.
	private static final float FRICTION = 2.0f;

	final int mode;
	final View refreshableView;
	private final PullToRefreshHeader header;
	private final int headerHeight;
	private final int touchSlop;
	/**
	 * Bound to the main looper, so the scroll steps run on the thread that owns the views.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	int state = PULL_TO_REFRESH;
	private boolean beingDragged;
	private float initialY;
	private float lastY;
	private OnRefreshListener onRefreshListener;
	private SmoothScrollRunnable smoothScrollRunnable;

	PullToRefreshBase(Context context, AttributeSet attrs, int mode) {
		super(context, attrs);
		this.mode = mode;
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		header = new PullToRefreshHeader(context, mode,
				context.getString(R.string.pull_to_refresh_release_label),
				context.getString(R.string.pull_to_refresh_pull_label),
				context.getString(R.string.pull_to_refresh_refreshing_label));
		// Measured without constraints at construction, before any layout, because the hiding
		// padding and the release threshold need the height right away.
		header.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headerHeight = header.getMeasuredHeight();

		// The holder gives the refreshable view a parent that can also hold its empty view.
		refreshableView = createRefreshableView(context, attrs);
		FrameLayout holder = new FrameLayout(context);
		holder.addView(refreshableView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		LayoutParams headerParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		if (mode == 2) {
			// Height 0 with weight 1 gives the holder all the space the header does not use.
			addView(holder, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
			addView(header, headerParams);
			// Mode 2 puts the header below, hidden by a negative bottom padding; a positive scroll
			// brings it up into view.
			setPadding(0, 0, 0, -headerHeight);
		} else {
			addView(header, headerParams);
			addView(holder, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
			// Mode 1 puts the header on top, hidden by a negative top padding; a negative scroll
			// pulls it down into view.
			setPadding(0, -headerHeight, 0, 0);
		}
	}

	abstract View createRefreshableView(Context context, AttributeSet attrs);

	/** True when the refreshable view is scrolled to the edge the header sits at. */
	abstract boolean isReadyForPull();

	public final void setOnRefreshListener(OnRefreshListener listener) {
		onRefreshListener = listener;
	}

	/** Shows the refreshing header without calling the listener. */
	public final void setRefreshing() {
		// The guard keeps a second call from restarting the scroll while already refreshing.
		if (state != REFRESHING) {
			setRefreshingInternal();
		}
	}

	/** Refresh complete: back to the pull state with the header hidden. */
	public final void onRefreshComplete() {
		// Resets only when not already in the pull state, so repeated calls start no new scroll.
		if (state != PULL_TO_REFRESH) {
			state = PULL_TO_REFRESH;
			beingDragged = false;
			header.showPullState();
			// Scroll 0 puts the padding back in charge, hiding the header.
			smoothScrollTo(0);
		}
	}

	public final void setHeaderScroll(int y) {
		scrollTo(0, y);
	}

	private void setRefreshingInternal() {
		state = REFRESHING;
		header.showRefreshingState();
		// Scrolls exactly one header height so the refreshing header is fully shown; a 120 px
		// header gives a scroll of -120 in mode 1 and 120 in mode 2.
		smoothScrollTo(mode == 2 ? headerHeight : -headerHeight);
	}

	private void smoothScrollTo(int y) {
		// The running animation is stopped first so two runnables never drive the scroll at once.
		if (smoothScrollRunnable != null) {
			smoothScrollRunnable.stop();
		}
		// Nothing is posted when already at the target, though any earlier animation was still
		// stopped.
		if (getScrollY() != y) {
			smoothScrollRunnable = new SmoothScrollRunnable(this, handler, getScrollY(), y);
			handler.post(smoothScrollRunnable);
		}
	}

	/** Positive when the finger moved away from the header's edge. */
	private float pulled(float y) {
		// In mode 1, a press at 100 that moves to 160 gives 60; in mode 2 the same move gives -60.
		return mode == 2 ? initialY - y : y - initialY;
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		// While refreshing, no gesture is taken, so the child scrolls as usual.
		if (state == REFRESHING) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			beingDragged = false;
			// The start point is recorded only at the edge; the move branch below asks the
			// subclass again.
			if (isReadyForPull()) {
				initialY = lastY = event.getY();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Readiness is checked again because the child may have scrolled; the slop leaves taps
			// and small jitters to the child.
			if (!beingDragged && isReadyForPull() && pulled(event.getY()) > touchSlop) {
				beingDragged = true;
				// Only lastY moves; initialY stays at the press point, so the shown distance
				// includes the slop.
				lastY = event.getY();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			beingDragged = false;
			break;
		}
		// Returning true routes the rest of the gesture to onTouchEvent.
		return beingDragged;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		if (state == REFRESHING) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Reached when no child took the down event, e.g. over an empty view.
			if (isReadyForPull()) {
				// Returning true claims the gesture so the following moves arrive here.
				initialY = lastY = event.getY();
				return true;
			}
			return false;
		case MotionEvent.ACTION_MOVE:
			// No readiness check here: a drag reaches this point only after a down at the edge or
			// an intercepted move.
			if (!beingDragged && pulled(event.getY()) > touchSlop) {
				beingDragged = true;
			}
			if (beingDragged) {
				lastY = event.getY();
				pullEvent();
				return true;
			}
			return false;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (beingDragged) {
				beingDragged = false;
				// Refreshing starts before the listener runs, so a listener that finishes at once
				// can call onRefreshComplete and get the reset.
				if (state == RELEASE_TO_REFRESH) {
					setRefreshingInternal();
					if (onRefreshListener != null) {
						onRefreshListener.onRefresh();
					}
				} else {
					// A release short of the threshold springs the header back out of view.
					smoothScrollTo(0);
				}
				return true;
			}
			return false;
		}
		return false;
	}

	private void pullEvent() {
		// Pulls in the wrong direction clamp to 0, and FRICTION halves the rest: 300 px of finger
		// travel scrolls 150 px.
		int distance = Math.round(Math.max(0, pulled(lastY)) / FRICTION);
		setHeaderScroll(mode == 2 ? distance : -distance);
		// With a 120 px header, 150 switches to release and falling back to 120 or less returns to
		// pull; exactly 120 still counts as pull.
		if (state == PULL_TO_REFRESH && distance > headerHeight) {
			state = RELEASE_TO_REFRESH;
			header.showReleaseState();
		} else if (state == RELEASE_TO_REFRESH && distance <= headerHeight) {
			state = PULL_TO_REFRESH;
			header.resetArrow();
		}
	}
}
