/*
 * Describes one ad placement. It holds a name, a primary and a secondary banner factory and a
 * kids-mode flag, all fixed at construction. It also holds a layout list and a set count, which
 * both stay open for change afterwards. addBottomCenterLayout appends one wrap-content layout
 * anchored at the bottom center.
 */
package app.ads;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.common.collect.Lists;

import java.util.ArrayList;

public final class AdPlacementConfig {
    /**
     * Capacity 2 is only an initial size. AdManager adds a bottom-center layout when this list is
     * empty.
     */
    public final ArrayList<ViewGroup.LayoutParams> layoutParams = Lists.newArrayListWithCapacity(2);
    /**
     * Both factories are stored exactly as passed; the constructor does not check them for null.
     */
    public final AdBannerFactory primaryProvider;
    public final AdBannerFactory secondaryProvider;
    public final boolean kidsMode;
    public final String name;
    /**
     * Caps how many ad sets AdManager chooses from. If left at 0, selection throws once
     * adsets.perc applies.
     */
    public int setCount;

    /**
     * layoutParams starts empty and setCount starts at 0, so a caller fills both after
     * construction.
     */
    public AdPlacementConfig(String name, AdBannerFactory primaryProvider, AdBannerFactory secondaryProvider, boolean kidsMode) {
        this.name = name;
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;
        this.kidsMode = kidsMode;
    }

    public final void addBottomCenterLayout() {
        RelativeLayout.LayoutParams layoutParam;
        // These rules only take effect when the parent is a RelativeLayout.
        layoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Each call appends another entry rather than replacing one, so two calls leave two
        // identical bottom-center layouts in the list.
        layoutParams.add(layoutParam);
    }
}
