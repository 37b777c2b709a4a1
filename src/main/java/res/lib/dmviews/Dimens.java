package res.lib.dmviews;

import com.telvelix.filmography.R;

/**
 * Dimension resource ids.
 */
public final class Dimens {
    public static final int iconMargin = R.dimen.dm_icon_margin;
    public static final int titleSize = R.dimen.dm_title_size;
}
