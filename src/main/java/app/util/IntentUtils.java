/*
 * Launches external activities for store pages, web URLs and email, and turns launch failures into
 * an error dialog shown through DialogUtils. openPlayStore first tries a market: URI and falls
 * back to an https page through openUrl, which shares that error handling with sendEmail. Each
 * method takes a FragmentManager only so that it can show the dialog.
 */
package app.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentManager;

import app.base.DialogUtils;
import app.resources.StringIds;

import java.net.URLEncoder;

/**
 * Utilies to easily open other activities on the phone; ie opening a website in browser
 */
public final class IntentUtils {

    /**
     * Returns right after a successful launch. Only an ActivityNotFoundException reaches the web
     * fallback; other exceptions propagate to the caller.
     */
    public static void openPlayStore(final Context context, final FragmentManager fragmentManager) {
        final Intent marketIntent = new Intent(Intent.ACTION_VIEW);
        marketIntent.setData(Uri.parse("market://dev?id=0000000000000000000"));
        try {
            context.startActivity(marketIntent);
            return;
        } catch (ActivityNotFoundException ex) {
            // Play Store app not available, open in browser
        }
        final String dev = "https://play.google.com/store/apps/dev?id=0000000000000000000";
        openUrl(dev, null, context, fragmentManager);
    }

    /**
     * A non-null content is URL-encoded and appended to urlStart; for example, "a b&c" becomes
     * "a+b%26c".
     */
    public static void openUrl(final String urlStart, final String content, final Context context,
                               final FragmentManager fragmentManager) {
        // The catch covers any exception from encoding or from starting the activity and always
        // shows the same generic error dialog.
        try {
            String url = urlStart;
            if (null != content) {
                url += URLEncoder.encode(content, "utf-8");
            }
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        } catch (final Exception ex) {
            // Show warning
            DialogUtils.showDialogFromResource(context, fragmentManager, StringIds.errorTitle,
                    StringIds.errorMessage);
        }
    }

    public static void sendEmail(final Context context, final String email, final String subject,
                                 final String content, final FragmentManager fragmentManager) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type limits the matching apps to those that handle email messages.
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, content);

        try {
            // The chooser lets the user pick an app each time; an ActivityNotFoundException shows
            // the error dialog instead.
            context.startActivity(Intent.createChooser(emailIntent, context.getString(StringIds.chooserTitle)));
        } catch (ActivityNotFoundException ex) {
            DialogUtils.showDialogFromResource(context, fragmentManager, StringIds.errorTitle,
                    StringIds.errorMessage);
        }
    }
}
