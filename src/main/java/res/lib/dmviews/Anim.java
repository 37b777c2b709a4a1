package res.lib.dmviews;

import com.telvelix.filmography.R;

/**
 * Animation resource ids.
 */
public final class Anim {
    public static final int errorFade = R.anim.dm_error_fade;
}
