package net.mivorio.dev180329.app409842;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Simple Runnable which scrolls the refreshable view to a given Y position using the supplied
 * interpolator.
 */
final class SmoothScrollRunnable implements Runnable {

	private final Interpolator interpolator;
	private final int fromY;
	private final int toY;

	final PullToRefreshBase refreshView;
	private boolean running;

	/**
	 * -1 marks "not started": the first run only records the time and scrolls nothing.
	 */
	private long startTime = -1;
	private int currentY = -1;
	private final Handler handler;

	public SmoothScrollRunnable(PullToRefreshBase refreshView, Handler handler, int fromY, int toY) {
		this.refreshView = refreshView;
		running = true;
		startTime = -1;
		currentY = -1;
		this.handler = handler;
		this.fromY = fromY;
		this.toY = toY;
		interpolator = new AccelerateDecelerateInterpolator();

	}

	/**
	 * Removing pending callbacks as well as clearing running keeps a queued run from scrolling
	 * after stop.
	 */
	public final void stop() {
		running = false;
		handler.removeCallbacks(this);
	}

	public final void run() {
		/**
		 * Only set startTime if this is the first time we're starting, else actually calculate
		 * the Y delta
		 */
		if (startTime == -1) {
			startTime = System.currentTimeMillis();
		} else {

			/**
			 * We do do all calculations in long to reduce software float calculations. We use
			 * 1000 as it gives us good accuracy and small rounding errors
			 */
			long normalizedTime = (1000 * (System.currentTimeMillis() - startTime))
					/ 190;
			// The full scroll takes 190 ms. At 95 ms, 1000 * 95 / 190 = 500, which is halfway in
			// time. Clamping keeps the value between 0 and 1000.
			normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);

			// deltaY is measured from fromY. At 1000 the interpolation is 1, so currentY lands on
			// toY.
			final int deltaY = Math.round((fromY - toY)
					* interpolator.getInterpolation(normalizedTime / 1000f));
			currentY = fromY - deltaY;
			refreshView.setHeaderScroll(currentY);
		}

		// If we're not at the target Y, keep going...
		if (running && (toY != currentY)) {
			// Reposts about every 16 ms until toY is reached or stop is called.
			handler.postDelayed(this, 16);
		}
	}
}
