package app.base;

/**
 * Theme resource ids.
 */
public final class ThemeIds {

    /**
     * Plain int constants, so a changed resource id must be updated here by hand.
     */
    public static final int themeId = 2131755249;

}
