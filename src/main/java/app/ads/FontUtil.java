/*
 * Thin wrappers over SlideAndFlyDialog.applyFont: one applies a given typeface, and the other puts
 * Typeface.DEFAULT back on the group.
 */
package app.ads;

import android.graphics.Typeface;
import android.view.ViewGroup;

public final class FontUtil {

    /**
     * Sets the typeface and white text on every TextView below the group.
     */
    public static void applyTypeface(ViewGroup group, Typeface typeFace) {
        SlideAndFlyDialog.applyFont(group, typeFace);
    }

    /** Drops the references to the game's typeface. */
    public static void releaseFonts(ViewGroup group) {
        applyTypeface(group, Typeface.DEFAULT);
    }
}
