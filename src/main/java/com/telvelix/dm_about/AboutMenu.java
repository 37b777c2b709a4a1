/*
 * Holds the menu resource id that AboutFragment inflates for its share action.
 */
package com.telvelix.dm_about;

public final class AboutMenu {
    public static final int ABOUT_MENU = 2131492864;
}
