/*
 * Poolable base whose reset first runs the parent reset, then restores zero depth and the default
 * color.
 */
package app.ads;

import android.graphics.Color;

/** A drawable with a base color and a depth for glDrawTexfOES. */
public abstract class DrawableBase extends Poolable {

	public int baseColor;
	public float depth;

	@Override
	public void reset() {
		super.reset();
		depth = 0;
		// setDefaultColor is public and overridable, so a subclass's override decides the color
		// that reset leaves.
		setDefaultColor();
	}

	public void setDefaultColor() {
		baseColor = Color.WHITE;
	}
}
