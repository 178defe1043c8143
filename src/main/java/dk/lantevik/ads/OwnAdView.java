/*
 * Plain View with the two-argument constructor that layout inflation needs, so it can be declared
 * in XML; it adds no drawing of its own.
 */
package dk.lantevik.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The game's own banner view in the ad layout; OwnAdBanner shows and hides it.
 */
public class OwnAdView extends View {
    public OwnAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
