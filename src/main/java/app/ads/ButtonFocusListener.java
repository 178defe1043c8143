/*
 * Tints the button's background while it has focus and restores it when focus leaves.
 */
package app.ads;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;

import dk.lantevik.views.NoiseButton;

public final class ButtonFocusListener implements View.OnFocusChangeListener {

	final NoiseButton button;
	
	public ButtonFocusListener(NoiseButton button) {
		this.button = button;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			// Always acts on the button given to the constructor, not on the view v. Multiplying
			// by white leaves the drawable's colors unchanged, which clears the focus tint.
			button.getBackground().setColorFilter(0xFFFF9600, PorterDuff.Mode.MULTIPLY);
		} else {
			button.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
		}
	}

}
