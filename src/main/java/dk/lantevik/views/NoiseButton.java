/*
 * Button that, in every constructor, tints its background with a white multiply colour filter and
 * installs a ButtonFocusListener built around itself as its focus handler.
 */
package dk.lantevik.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.Button;

import app.ads.ButtonFocusListener;

public class NoiseButton extends Button {

    public NoiseButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyBackgroundFilter();
    }

    public NoiseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyBackgroundFilter();
    }

    public NoiseButton(Context context) {
        super(context);
        applyBackgroundFilter();
    }

    private void applyBackgroundFilter() {
        // Multiplying by white leaves the background's colours as they are; getBackground() must
        // return a drawable here or construction fails.
        getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
        setOnFocusChangeListener(new ButtonFocusListener(this));
    }

}
