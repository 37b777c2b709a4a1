package app.views;

import com.telvelix.filmography.R;

/**
 * Dimension resource ids.
 */
public final class Dimens {
    public static final int underline = R.dimen.dm_underline;
    public static final int underlineFocused = R.dimen.dm_underline_focused;
}
