package res.lib.dmviews;

import android.content.Context;

import app.views.StyleUtils;

/**
 * Colors resolved from the theme.
 */
public final class ThemeColors {

    public static int fromAttr(Context context, int attr) {
        return StyleUtils.resolveColor(context, attr);
    }
}
