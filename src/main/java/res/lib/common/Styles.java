package res.lib.common;

import com.telvelix.filmography.R;

/**
 * Style resource ids.
 */
public final class Styles {
    public static final int dialogAnimation = R.style.DmDialogAnimation;
}
