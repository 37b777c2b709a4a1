/*
 * Holds integer view ids for the content container and the toolbar.
 */
package app.base;

/**
 * View resource ids.
 */
public final class ViewIds {


    public static final int containerId = 2131230952;


    public static final int toolbarId = 2131231146;

}
