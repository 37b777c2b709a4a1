package res.lib.dmviews;

import com.telvelix.filmography.R;

/**
 * Layout resource ids.
 */
public final class Layouts {
    public static final int inputLayout = R.layout.dm_input_layout;
    public static final int clearPreference = R.layout.dm_clear_preference;
    public static final int switchPreference = R.layout.dm_switch_preference;
    public static final int editTextDialog = R.layout.dm_edit_text_dialog;
}
