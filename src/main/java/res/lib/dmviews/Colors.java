package res.lib.dmviews;

import com.telvelix.filmography.R;

/**
 * Color resource ids.
 */
public final class Colors {
    public static final int label = R.color.dm_label;
    public static final int iconDisabled = R.color.dm_icon_disabled;
    public static final int error = R.color.dm_error;
}
