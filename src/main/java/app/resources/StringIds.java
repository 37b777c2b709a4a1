/*
 * Holds integer string resource ids for error dialogs and the chooser title.
 */
package app.resources;

/**
 * String resource ids.
 */
public final class StringIds {

    public static final int errorTitle = 2131689606;
    public static final int errorMessage = 2131689672;
    public static final int chooserTitle = 2131689688;
}
