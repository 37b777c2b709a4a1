package app.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * getIdentifier returns 0 for an unknown name, and getString(0) then throws NotFoundException, so
 * an unknown name yields aDefault.
 */
public final class ResourceUtils {

    public static String getStringByName(String aString, String aDefault, Context context) {
        try {
            return context.getResources().getString(
                    context.getResources().getIdentifier(aString, "string", context.getPackageName()));
        } catch (final Resources.NotFoundException ex) {
            return aDefault;
        }
    }
}
