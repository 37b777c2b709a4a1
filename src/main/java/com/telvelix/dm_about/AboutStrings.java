/*
 * Holds the string resource ids for the share chooser title and the name-with-version format.
 */
package com.telvelix.dm_about;

import androidx.annotation.StringRes;

public final class AboutStrings {
    @StringRes
    public static final int SHARE_TITLE = 2131689699;

    @StringRes
    public static final int APP_VERSION_FORMAT = 2131689712;
}
