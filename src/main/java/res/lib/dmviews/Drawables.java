package res.lib.dmviews;

import com.telvelix.filmography.R;

/**
 * Drawable resource ids.
 */
public final class Drawables {
    public static final int clear = R.drawable.dm_clear;
}
