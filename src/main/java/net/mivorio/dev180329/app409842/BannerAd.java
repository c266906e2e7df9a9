/*
 * Declares every banner hook with a body that does nothing. The show methods return false, the
 * view factories return null, and the checks and sizes return false or 0. A subclass overrides
 * only what it supports, and false or null then reads as no banner.
 */
package net.mivorio.dev180329.app409842;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the banner ads. Every method answers "no banner" unless a subclass overrides it.
 */
public abstract class BannerAd {

    /**
     * False tells the caller that nothing was placed in the container.
     */
    public boolean show(Activity activity, ViewGroup adContainer, Direction direction) {
        return false;
    }

    public boolean showBanner(Activity activity, ViewGroup adLayout, AdHost callback) {
        return false;
    }

    /**
     * A null result means there is no view to add to any layout.
     */
    public View createView(LayoutInflater inflater) {
        return null;
    }

    public View inflateBanner(LayoutInflater inflater) {
        return null;
    }

    protected int getBannerType() {
        return 0;
    }

    protected boolean isLoaded() {
        return false;
    }

    protected boolean isReady() {
        return false;
    }

    protected boolean isVisible() {
        return false;
    }

    protected boolean isVisibleBanner(View view) {
        return false;
    }

    protected boolean isViewReady(View adView) {
        return false;
    }

    protected boolean canAttach(View view) {
        return false;
    }

    protected int getHeight() {
        return 0;
    }

    protected int getPosition() {
        return 0;
    }
}
