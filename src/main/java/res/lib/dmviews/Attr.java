package res.lib.dmviews;

import com.telvelix.filmography.R;

/**
 * Theme attribute ids.
 */
public final class Attr {
    public static final int iconActiveColor = R.attr.colorAccent;
}
