package app.views;

import com.telvelix.filmography.R;

/**
 * Styleable attributes read by DmEditText.
 */
public final class Styleables {
    public static final int[] dmEditText = R.styleable.DmEditText;
    public static final int maxLength = R.styleable.DmEditText_android_maxLength;
    public static final int counter = R.styleable.DmEditText_counter;
    public static final int inputType = R.styleable.DmEditText_android_inputType;
    public static final int lines = R.styleable.DmEditText_android_lines;
    public static final int scrollable = R.styleable.DmEditText_scrollable;
    public static final int nestedScroll = R.styleable.DmEditText_nestedScroll;
}
