/*
 * A third banner with no ad and the same behavior: type 0, never loaded, nothing shown.
 * inflateBanner returns null, and isVisibleBanner reports false for any view.
 */
package net.mivorio.dev180329.app409842;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class NoneBannerAdThird extends BannerAd {
    @Override
    protected int getBannerType() {
        return 0;
    }
    @Override
    protected boolean isLoaded() {
        return false;
    }
    @Override
    public boolean showBanner(Activity activity, ViewGroup adLayout, AdHost callback) {
        return false;
    }
    @Override
    public View inflateBanner(LayoutInflater inflater) {
        return null;
    }
    @Override
    protected boolean isVisibleBanner(View view) {
        return false;
    }
}
