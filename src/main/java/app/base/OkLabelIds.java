package app.base;

/**
 * String resource ids for dialog labels.
 */
public final class OkLabelIds {

    /**
     * Plain int constants, so a changed resource id must be updated here by hand.
     */
    public static final int okLabel = 2131689674;
}
