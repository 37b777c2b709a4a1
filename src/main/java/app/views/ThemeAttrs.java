package app.views;

import com.telvelix.filmography.R;

/**
 * Theme attribute ids.
 */
public final class ThemeAttrs {
    public static final int focusColor = R.attr.colorAccent;
}
