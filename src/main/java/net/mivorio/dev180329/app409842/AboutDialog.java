package net.mivorio.dev180329.app409842;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

/**
 * Holds static helpers only and has no state of its own.
 */
final class AboutDialog {

    // Returns a version name from manifest. Returns the empty string if error occurs.
    private static String getVersionName(Context context) {
        String versionName = "";
        PackageManager pm = context.getPackageManager();
        try {
            // The installed app's own package name is passed, and only versionName is read from
            // the result; the manifest may leave versionName null, and getVersionName then returns
            // that null.
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Silently ignore
        }
        return versionName;
    }

    /**
     * Only builds the dialog, and the caller must show it. AdManager.initialize and the tracking
     * hit both run here when the dialog is built, whether or not it is ever shown.
     */
    static AlertDialog createAboutDialog(Context context) {
        String dialogTitle = context.getString(R.string.about_dialog_title,
                context.getString(R.string.app_name));
        // Inflate about_dialog.xml
        Context themedContext = new ContextThemeWrapper(context, R.style.AboutDialog);
        // Inflating with the themed context applies the AboutDialog style. The builder below uses
        // the same themedContext, so the dialog and its content match.
        View aboutView = View.inflate(themedContext, R.layout.about_dialog, null);

        // Set App Version
        TextView versionTextView = aboutView.findViewById(R.id.app_version);
        if (versionTextView != null) {
            // fromHtml lets the version format string carry markup, and the version name fills its
            // placeholder; the name is empty if the package lookup failed.
            versionTextView.setText(Html.fromHtml(
                    context.getString(R.string.about_dialog_app_version, getVersionName(context))));
        }
        // Set Developer Line
        TextView developerTextView = aboutView.findViewById(R.id.app_developer);
        if (developerTextView != null) {
            // Without LinkMovementMethod the anchor is drawn as a link but taps on it do nothing.
            developerTextView.setMovementMethod(LinkMovementMethod.getInstance());
            developerTextView.setText(Html.fromHtml(context.getString(R.string.about_dialog_developed_by,
                    "<b><a " +
                            "href=\"http://profiles.example/appdev" +
                            "\">appdev</a></b>"
            )));
            // Made visible here, so the line shows even if the layout hides it by default.
            developerTextView.setVisibility(View.VISIBLE);
        }

        // Set Build Version
        TextView buildTextView = aboutView.findViewById(R.id.build_version);
        if (buildTextView != null) {
            // Plain getString with no fromHtml, so any markup in this format string would show as
            // literal text.
            buildTextView.setText(context.getString(R.string.about_dialog_build_version,
                    "4.2.0/319"));
        }

        // Set App Copyright Line
        TextView copyrightTextView = aboutView.findViewById(R.id.copyright);
        if (copyrightTextView != null) {
            copyrightTextView.setText(context.getString(R.string.about_dialog_copyright,
                    "2015"));
        }

        // Click listener for the Mivorio logo and banner
        final MivorioClickListener listener = new MivorioClickListener(context);

        // Hide the separator
        View separator = aboutView.findViewById(R.id.about_separator);
        // GONE rather than INVISIBLE, so the separator takes no space in the layout.
        if (separator != null)
            separator.setVisibility(View.GONE);

        // Set Mivorio text with link
        TextView mivorioTextView = aboutView.findViewById(R.id.about_mivorio);
        if (mivorioTextView != null) {
            // Same link handling as the developer line: the movement method makes the anchor
            // inside the blurb tappable.
            mivorioTextView.setMovementMethod(LinkMovementMethod.getInstance());
            mivorioTextView.setText(Html.fromHtml(context.getString(R.string.about_dialog_mivorio_blurb,
                    "<b><a " +
                            "href=\"http://profiles.example/appdev" +
                            "\">Andromo</a></b>"
            )));
        }

        View logo = aboutView.findViewById(R.id.mivorio_logo);
        if (logo != null) {
            // Logo and banner share the single listener created above, so a tap on either has the
            // same effect.
            logo.setOnClickListener(listener);
        }

        View banner = aboutView.findViewById(R.id.mivorio_banner);
        if (banner != null) {
            banner.setOnClickListener(listener);
        }

        // Hide the custom text view
        TextView customText = aboutView.findViewById(R.id.custom_text);
        // GONE, so the hidden custom text takes no space in the layout.
        if (customText != null)
            customText.setVisibility(View.GONE);

        AdManager.initialize();

        // Set analytics notice
        View notice = aboutView.findViewById(R.id.analytics_notice);
        if (notice != null) {
            // The notice follows the stored enable_analytics preference, which defaults to true. A
            // user who never changed the setting therefore sees the notice.
            notice.setVisibility(
                    Analytics.isAnalyticsEnabled(context) ? View.VISIBLE : View.GONE
            );
        }

        // Log tracking hit
        Analytics.trackAll("About Dialog", "Shown");

        // Now return a build alert for the given AboutDialog view and title
        return new AlertDialog.Builder(themedContext)
                    .setTitle(dialogTitle)
                    .setView(aboutView)
                    .setPositiveButton(android.R.string.ok, null)
                    .setIcon(R.drawable.ic_launcher_icon)
                    .create();
    }

    static void updateAnalyticsNotice(Dialog dialog) {
        // When no tracking backend is on, the notice keeps whatever visibility it already has,
        // unlike createAboutDialog, which always sets it.
        if (!Analytics.isAnyTrackingEnabled())
            return;

        // The lookup goes through the dialog, so it returns null until the dialog holds its
        // content, and the check below then skips the update.
        View v = dialog.findViewById(R.id.analytics_notice);
        if (v != null)
            v.setVisibility(
                    Analytics.isAnalyticsEnabled(dialog.getContext()) ? View.VISIBLE : View.GONE
            );

    }


}
