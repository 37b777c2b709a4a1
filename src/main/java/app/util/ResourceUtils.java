package app.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * getIdentifier returns 0 for an unknown name, and getString(0) then throws NotFoundException, so
 * an unknown name yields defaultValue.
 */
public final class ResourceUtils {

    public static String getStringByName(String name, String defaultValue, Context context) {
        try {
            return context.getResources().getString(
                    context.getResources().getIdentifier(name, "string", context.getPackageName()));
        } catch (final Resources.NotFoundException ex) {
            return defaultValue;
        }
    }
}
