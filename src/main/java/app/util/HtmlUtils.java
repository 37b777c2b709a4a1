package app.util;

import android.text.Html;
import android.widget.TextView;

public final class HtmlUtils {

    /**
     * Helper function that allow to set HTML in TextView on all API levels.
     */
    @SuppressWarnings("deprecation")
    public static void setHtmlText(TextView textView, String html) {
        // From API 24 the one-argument fromHtml is deprecated; FROM_HTML_MODE_LEGACY keeps the
        // older parsing behaviour.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        } else {
            textView.setText(Html.fromHtml(html));
        }
    }
}
