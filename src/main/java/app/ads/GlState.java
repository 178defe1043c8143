/*
 * Caches fixed-function GL ES 1.x state for the frame being drawn so that repeated enable,
 * client-state and blend calls are skipped. begin stores the frame's GL and turns texturing and
 * both client arrays off, so the cached flags start in step with GL. end clears the GL, and every
 * other method dereferences it, so they must run between the two on the GL thread. The setters
 * compare against the cached flag and call GL only on a change. combine switches the texture
 * environment to GL_COMBINE and records that combiners were used, and restoreBlend returns it to
 * GL_MODULATE with non-additive blending.
 */
package app.ads;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

/**
 * The GL of the frame being drawn and the fixed-function state set on it, so unchanged state is
 * not set again. Used on the GL thread between begin and end only.
 */
public final class GlState {

	/**
	 * Null outside a frame: begin sets it and end clears it.
	 */
	public static GL10 gl;
	private static boolean texturing;
	private static boolean texCoordArray;
	private static boolean vertexArray;
	private static boolean additive;
	private static boolean combinersUsed;
	/**
	 * Reused by every bindPatch call instead of being allocated per draw; its contents matter only
	 * during the glTexParameteriv call.
	 */
	private static final int[] crop = new int[4];
	/**
	 * Reused by combine for the constant color handed to GL_TEXTURE_ENV_COLOR.
	 */
	private static final float[] envColor = new float[4];

	public static GL10 gl() {
		return gl;
	}

	public static void begin(final GL10 gl10) {
		gl = gl10;
		gl10.glDisable(GL10.GL_TEXTURE_2D);
		gl10.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl10.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		texturing = false;
		texCoordArray = false;
		vertexArray = false;
		additive = false;
	}

	public static void end() {
		gl = null;
	}

	public static void bindTexture(final int id) {
		gl.glBindTexture(GL10.GL_TEXTURE_2D, id);
	}

	/** Sets the part of the bound texture that glDrawTexfOES draws: the level's size from u, v. */
	public static void bindPatch(final GL10 gl10, final PatchSource texture, final int u, final int v, final int frame, final boolean flip) {
		// levelWidths and levelHeights are indexed by frame, so frame must be in range, and gl10
		// must implement GL11 or the cast below throws ClassCastException.
		final int width = texture.levelWidths[frame];
		final int height = texture.levelHeights[frame];
		crop[0] = u;
		// When flipping, the crop starts at the far edge v + height with a negative height, so the
		// patch is drawn upside down; e.g. v 10 and height 32 give crop y 42 and height -32.
		crop[1] = flip ? v + height : v;
		crop[2] = width;
		crop[3] = flip ? -height : height;
		((GL11) gl10).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, crop, 0);
	}

	public static void setTexturing(final boolean enabled) {
		// Skips the GL call when the cached flag already matches.
		if (texturing != enabled) {
			texturing = enabled;
			if (enabled) {
				gl.glEnable(GL10.GL_TEXTURE_2D);
			} else {
				gl.glDisable(GL10.GL_TEXTURE_2D);
			}
		}
	}

	public static void setTexCoordArray(final boolean enabled) {
		if (texCoordArray != enabled) {
			texCoordArray = enabled;
			setClientState(GL10.GL_TEXTURE_COORD_ARRAY, enabled);
		}
	}

	public static void setVertexArray(final boolean enabled) {
		if (vertexArray != enabled) {
			vertexArray = enabled;
			setClientState(GL10.GL_VERTEX_ARRAY, enabled);
		}
	}

	private static void setClientState(final int array, final boolean enabled) {
		if (enabled) {
			gl.glEnableClientState(array);
		} else {
			gl.glDisableClientState(array);
		}
	}

	/** Additive blending when true, else the premultiplied-alpha blending of SceneRenderer. */
	public static void setBlend(final boolean add) {
		if (additive != add) {
			additive = add;
			// The source factor is always GL_ONE: additive mode adds the source to the
			// destination, and otherwise the destination is scaled by one minus source alpha.
			gl.glBlendFunc(GL10.GL_ONE, add ? GL10.GL_ONE : GL10.GL_ONE_MINUS_SRC_ALPHA);
		}
	}

	/** Back to plain texturing and blending after a texture color. */
	public static void restoreBlend() {
		// Undoes the GL_COMBINE mode left by combine; setBlend then only calls GL if additive
		// blending was on.
		gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
		setBlend(false);
	}

	public static boolean isGl11Supported() {
		// Checks the GL stored by begin, so it returns false outside a frame.
		return gl instanceof GL11;
	}

	public static boolean usesTextureCombiners() {
		return combinersUsed;
	}

	/** Multiplies the texture by the color in the texture combiner. */
	public static void applyTextureColor(final int textureId, final float r, final float g, final float b, final float a) {
		combine(textureId, GL10.GL_MODULATE, r, g, b, a);
	}

	/** Colors an alpha texture: the color's RGB with the texture's alpha times a. */
	public static void setTextureColor(final int textureId, final float r, final float g, final float b, final float a) {
		combine(textureId, GL10.GL_REPLACE, r, g, b, a);
	}

	private static void combine(final int textureId, final int rgbMode, final float r, final float g, final float b, final float a) {
		// The texture is bound first and the glTexEnv settings below stay in effect for later
		// draws until restoreBlend resets the mode to GL_MODULATE.
		combinersUsed = true;
		bindTexture(textureId);
		envColor[0] = r;
		envColor[1] = g;
		envColor[2] = b;
		envColor[3] = a;
		gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL11.GL_COMBINE);
		// RGB is either GL_MODULATE (constant times texture) or GL_REPLACE (constant RGB alone),
		// while alpha is always constant alpha times texture alpha; e.g. color (1, 0, 0, 0.5) on a
		// texel with alpha 1 gives red at alpha 0.5.
		gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL11.GL_COMBINE_RGB, rgbMode);
		gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL11.GL_SRC0_RGB, GL11.GL_CONSTANT);
		gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL11.GL_SRC1_RGB, GL10.GL_TEXTURE);
		gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL11.GL_COMBINE_ALPHA, GL10.GL_MODULATE);
		gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL11.GL_SRC0_ALPHA, GL11.GL_CONSTANT);
		gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL11.GL_SRC1_ALPHA, GL10.GL_TEXTURE);
		gl.glTexEnvfv(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_COLOR, envColor, 0);
	}
}
