package res.lib.dmviews;

import com.telvelix.filmography.R;

/**
 * Styleable attributes read by the dmviews controls.
 */
public final class Styleable {
    public static final int[] dmViews = R.styleable.DmViews;
    public static final int label = R.styleable.DmViews_label;
    public static final int labelColor = R.styleable.DmViews_labelColor;
    public static final int disabledIconColor = R.styleable.DmViews_disabledIconColor;
    public static final int errorColor = R.styleable.DmViews_errorColor;
    public static final int nextFocusFirst = R.styleable.DmViews_nextFocusFirst;
    public static final int nextFocusSecond = R.styleable.DmViews_nextFocusSecond;
    public static final int errorEnabled = R.styleable.DmViews_errorEnabled;
    public static final int clearEnabled = R.styleable.DmViews_clearEnabled;
    public static final int errorAnimationCount = R.styleable.DmViews_errorAnimationCount;
    public static final int labelTextSize = R.styleable.DmViews_labelTextSize;
    public static final int inputTextSize = R.styleable.DmViews_inputTextSize;
    public static final int clearTagOnClear = R.styleable.DmViews_clearTagOnClear;
    public static final int imeOptions = R.styleable.DmViews_android_imeOptions;
    public static final int defaultSummary = R.styleable.DmViews_defaultSummary;
    public static final int iconTint = R.styleable.DmViews_iconTint;
    public static final int defaultChecked = R.styleable.DmViews_defaultChecked;
    public static final int thumbOnColor = R.styleable.DmViews_thumbOnColor;
    public static final int thumbOffColor = R.styleable.DmViews_thumbOffColor;
    public static final int trackOnColor = R.styleable.DmViews_trackOnColor;
    public static final int trackOffColor = R.styleable.DmViews_trackOffColor;
    public static final int maxLength = R.styleable.DmViews_android_maxLength;
}
