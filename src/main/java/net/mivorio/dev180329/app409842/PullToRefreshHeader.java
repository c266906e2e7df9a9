package net.mivorio.dev180329.app409842;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Sub-class of {@link FrameLayout} which implements the functionality to show/hide its children. The
 * main functionality is to animate its children.
 * {@link #showPullState()}, {@link #showReleaseState()}, {@link #showRefreshingState()} and
 * {@link #resetArrow()} all contain the needed logic to animate the changes between the various
 * states.
 */
public final class PullToRefreshHeader extends FrameLayout {

    private final TextView headerText;
    private final ImageView arrowImage;
    private final ProgressBar progressBar;

    private final Animation rotateUpAnimation;
    private final Animation rotateDownAnimation;

    private String pullLabel;
    private String refreshingLabel;
    private String releaseLabel;

    /**
     * Mode 2 uses the up arrow. Any other value uses the down arrow. The labels may be null until
     * set.
     */
    public PullToRefreshHeader(Context context, int mode, String releaseLabel, String pullLabel,
            String refreshingLabel) {
        super(context);

        // Inflating with this as root attaches the layout, so the finds below search this frame's
        // children.
        ViewGroup header = (ViewGroup) LayoutInflater.from(context).inflate(
                R.layout.pull_to_refresh_header, this);
        headerText = header.findViewById(R.id.pull_to_refresh_text);
        arrowImage = header.findViewById(R.id.pull_to_refresh_image);
        progressBar = header.findViewById(R.id.pull_to_refresh_progress);

        final LinearInterpolator linearInterpolator = new LinearInterpolator();

        // Turns 0 to -180 degrees about the arrow's centre in 150 ms. With fillAfter the arrow
        // stays turned after the animation instead of snapping back.
        rotateUpAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateUpAnimation.setInterpolator(linearInterpolator);
        rotateUpAnimation.setDuration(150);
        rotateUpAnimation.setFillAfter(true);

        // The exact reverse of rotateUpAnimation, bringing the arrow from -180 back to 0.
        rotateDownAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateDownAnimation.setInterpolator(linearInterpolator);
        rotateDownAnimation.setDuration(150);
        rotateDownAnimation.setFillAfter(true);

        this.releaseLabel = releaseLabel;
        this.pullLabel = pullLabel;
        this.refreshingLabel = refreshingLabel;

        switch (mode) {
        case 2: // pull up to refresh
            arrowImage.setImageResource(R.drawable.pulltorefresh_up_arrow);
            break;
        default:
            arrowImage.setImageResource(R.drawable.pulltorefresh_down_arrow);
            break;
        }
    }

    /**
     * Resets the View to the initial Pull state.
     */
    public final void showPullState() {
        // Does not clear the arrow animation, so any rotation kept by fillAfter stays in place.
        headerText.setText(pullLabel);
        arrowImage.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Resets the View to the Release state, which shows what an action will happen on release.
     */
    public final void showReleaseState() {
        headerText.setText(releaseLabel);
        // Clearing first drops a running or filled rotation so the new one starts cleanly from its
        // own start angle.
        arrowImage.clearAnimation();
        arrowImage.startAnimation(rotateUpAnimation);
    }

    /**
     * Resets the View to the Refreshing state.
     */
    public final void showRefreshingState() {
        headerText.setText(refreshingLabel);
        arrowImage.clearAnimation();
        // INVISIBLE rather than GONE keeps the arrow's layout space while the progress bar shows.
        arrowImage.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Resets the View to the default state, and performs a little animation.
     */
    public final void resetArrow() {
        // Used after a release state: the down rotation turns the arrow back to 0.
        headerText.setText(pullLabel);
        arrowImage.clearAnimation();
        arrowImage.startAnimation(rotateDownAnimation);
    }

    /**
     * Setters only store the text. It appears on the next state change, not immediately.
     */
    public final void setPullLabel(String pullLabel) {
        this.pullLabel = pullLabel;
    }

    public final void setRefreshingLabel(String refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    public final void setReleaseLabel(String releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    public final void setTextColor(int color) {
        headerText.setTextColor(color);
    }
}
