package app.ads;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class FontUtil {

    /**
     * Sets the typeface and white text on every TextView below the group.
     */
    public static void applyTypeface(ViewGroup group, Typeface typeFace) {
        int childCount = group.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = group.getChildAt(i);
            if (view instanceof ViewGroup) {
                applyTypeface((ViewGroup) view, typeFace);
            } else if (view instanceof TextView) {
                TextView textView = (TextView) view;
                textView.setTypeface(typeFace);
                textView.setTextColor(Color.WHITE);
            }
        }
    }

    /** Drops the references to the game's typeface. */
    public static void releaseFonts(ViewGroup group) {
        applyTypeface(group, Typeface.DEFAULT);
    }
}
