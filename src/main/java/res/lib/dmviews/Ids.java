package res.lib.dmviews;

import com.telvelix.filmography.R;

/**
 * View resource ids.
 */
public final class Ids {
    public static final int container = R.id.dm_container;
    public static final int input = R.id.dm_input;
    public static final int label = R.id.dm_label;
    public static final int clearIcon = R.id.dm_clear_icon;
    public static final int error = R.id.dm_error;
    public static final int clearButton = R.id.dm_clear_button;
    public static final int switchWidget = R.id.dm_switch;
    public static final int editText = R.id.dm_edit_text;
}
