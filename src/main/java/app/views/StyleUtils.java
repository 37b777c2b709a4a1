/*
 * Builds a drawable that shows only a bottom line, and reads color values from the current theme.
 */
package app.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.TypedValue;

/**
 * Drawables and colors built from resources and the theme.
 */
public final class StyleUtils {

    public static LayerDrawable buildUnderline(int color, int heightRes, Context context) {
        int height = context.getResources().getDimensionPixelSize(heightRes);
        GradientDrawable line = new GradientDrawable();
        line.setStroke(height, color);
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{line});
        // The stroke outlines all four sides, so insetting left, top and right by minus the stroke
        // width pushes those edges outside the bounds and only the bottom edge stays visible.
        layerDrawable.setLayerInset(0, -height, -height, -height, 0);
        return layerDrawable;
    }

    public static int resolveColor(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attr, typedValue, true);
        // With resolveRefs true, references are followed so data holds the final value, such as a
        // packed ARGB color.
        return typedValue.data;
    }
}
