/*
 * Holds the layout resource ids that AboutFragment uses to register its two row kinds.
 */
package com.telvelix.dm_about;

public final class AboutLayouts {
    public static final int ABOUT_ROW = 2131427356;
    public static final int LIBRARY_ROW = 2131427389;
}
