/*
 * Returns the given string, or the string resource resId when it is null or empty.
 */
package app.ads;

import android.content.Context;

import com.google.common.base.Strings;

public final class ResourceStrings {

    public static String resolveString(Context context, String string, int resId) {
        if (Strings.isNullOrEmpty(string)) {
            return context.getString(resId);
        }
        return string;
    }

}
