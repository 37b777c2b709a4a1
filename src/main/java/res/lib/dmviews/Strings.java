package res.lib.dmviews;

import com.telvelix.filmography.R;

/**
 * String resource ids.
 */
public final class Strings {
    public static final int cancel = R.string.dm_cancel;
    public static final int accept = R.string.dm_accept;
}
