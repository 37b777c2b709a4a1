package app.ui;

import com.telvelix.filmography.R;

/**
 * Default string resource ids of RecyclerConfig.
 */
public final class ConfigDefaults {
    public static final int backgroundColor = R.string.dm_rv_reload;
    public static final int borderWidth = R.string.dm_rv_offline;
    public static final int textColor = R.string.dm_rv_empty;
    public static final int placeholderColor = R.string.dm_rv_retry;
    public static final int dividerColor = R.string.dm_rv_error;
}
