/*
 * Banner that never shows anything: it reports not ready, refuses to show or attach any view,
 * gives position 0 and creates no view. Callers that use it get false or null back, so nothing is
 * added to the layout.
 */
package net.mivorio.dev180329.app409842;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class NullBannerAd2 extends BannerAd {

    @Override
    protected final boolean isReady() {
        return false;
    }

    @Override
    public final boolean show(Activity parent, ViewGroup containingView, Direction direction) {
        return false;
    }

    @Override
    protected final boolean canAttach(View view) {
        return false;
    }

    @Override
    protected final int getPosition() {
        return 0;
    }

    @Override
    public final View createView(LayoutInflater inflater) {
        return null;
    }
}
