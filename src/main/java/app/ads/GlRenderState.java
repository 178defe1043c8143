/*
 * Abstract base for drawable geometry. Subclasses report whether they can be tinted and whether
 * their texture holds only alpha, and apply issues the GL calls. The textured flag set through
 * setTextured is read by the subclasses' apply.
 */
package app.ads;

import javax.microedition.khronos.opengles.GL10;

/** Geometry with the GL state to draw it. */
public abstract class GlRenderState {

	/** Set while a render state needs every bitmap drawn as geometry. */
	public static boolean active;

	protected boolean textured;

	public final void setTextured(final boolean textured) {
		this.textured = textured;
	}

	/** True if a color can be combined into its texture. */
	public abstract boolean canTint();

	/** True if its texture holds only alpha. */
	public abstract boolean isAlphaOnly();

	/** Draws it; the current texture is used when useTexture and it is textured. */
	public abstract void apply(GL10 gl, boolean useTexture);
}
