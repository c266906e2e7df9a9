/*
 * On each click, starts an ACTION_VIEW intent for a fixed web page through the stored context, and
 * the system chooses the app that opens it.
 */
package net.mivorio.dev180329.app409842;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the maker's page that the About dialog links.
 */
final class MivorioClickListener implements View.OnClickListener {
    final Context context;

    MivorioClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://profiles.example/appdev")));
    }
}
