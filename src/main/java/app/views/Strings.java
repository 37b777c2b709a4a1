package app.views;

import com.telvelix.filmography.R;

/**
 * String resource ids.
 */
public final class Strings {
    public static final int counterFormat = R.string.dm_counter_format;
}
