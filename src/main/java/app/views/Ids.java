package app.views;

import com.telvelix.filmography.R;

/**
 * View resource ids.
 */
public final class Ids {
    public static final int counter = R.id.dm_counter;
}
