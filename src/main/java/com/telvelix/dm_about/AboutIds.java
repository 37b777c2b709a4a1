package com.telvelix.dm_about;

import com.telvelix.filmography.R;

/**
 * View ids of the about and library rows.
 */
public final class AboutIds {
    public static final int TEXT_VIEW_APP_NAME = R.id.dm_about_app_name;
    public static final int TEXT_VIEW_SUB = R.id.dm_about_sub;
    public static final int TEXT_VIEW_INFO = R.id.dm_about_info;
    public static final int IMAGE_VIEW_ICON = R.id.dm_about_icon;
    public static final int BUTTON_CONTACT = R.id.dm_about_contact;
    public static final int BUTTON_PLAY = R.id.dm_about_play;
    public static final int TEXT_VIEW_NAME = R.id.dm_library_name;
    public static final int TEXT_VIEW_AUTHOR = R.id.dm_library_author;
}
