package app.ui;

import com.telvelix.filmography.R;

/**
 * View resource ids of the list rows.
 */
public final class AppIds {
    public static final int IMAGE_VIEW_SELECTED = R.id.dm_selected;
    public static final int PROGRESS_BAR = R.id.dm_progress_bar;
    public static final int TEXT_VIEW = R.id.dm_text;
}
