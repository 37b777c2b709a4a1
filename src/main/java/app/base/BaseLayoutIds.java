package app.base;

/**
 * Layout resource ids.
 */
public final class BaseLayoutIds {

    /**
     * Plain int constants, so a changed resource id must be updated here by hand.
     */
    public static final int layoutId = 2131427357;
}
