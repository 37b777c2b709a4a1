/*
 * Holds integer layout resource ids for two recycler-related layouts.
 */
package app.ui;

/**
 * Layout resource ids.
 */
public final class LayoutIds {

    public static final int recyclerHeaderLayout = 2131427385;
    public static final int recyclerLayout = 2131427384;

}
