/*
 * State of one texture that a TextureLibrary decodes and uploads: its source and decoder, measured
 * logical size, per-level GL ids and sizes, and tiling and preload flags. Callers prepare it
 * before drawing and then pick a mipmap level with frameFor.
 */
package app.ads;

import core.UploadContext;

import dk.lantevik.opengl.TextureLibrary;

/**
 * One texture of a TextureLibrary: where its bitmap comes from, its size in logical units and the
 * GL ids of its levels once uploaded. Level i has half the resolution of level i - 1.
 */
public final class PatchSource {

	/**
	 * This is null, so isDefined is a plain reference test against null.
	 */
	public static final String NO_SOURCE = null;
	private static final int MAX_LEVELS = 16;

	final TextureLibrary library;
	public String source = NO_SOURCE;
	public BitmapDecoder decoder;
	/** Size in logical units; -1 until the bitmap was measured. */
	public float width;
	public float height;
	/** Bitmap pixels per logical unit of level 0. */
	public float scale;
	/** Part of the (power-of-two) GL texture that the bitmap fills. */
	public float uvScaleX = 1;
	public float uvScaleY = 1;
	public float borderX;
	public float borderY;
	public boolean scaled;
	public boolean uploaded;
	public boolean tileS;
	public boolean tileT;
	public boolean keepLoaded;
	/**
	 * frameFor never returns levelCount or more, and it returns 0 when levelCount is 1.
	 */
	public int levelCount = 1;
	public int[] glIds;
	public int[] levelWidths;
	public int[] levelHeights;
	public int[] levelHandles;
	public final int[] uOffsets = new int[MAX_LEVELS];
	public final int[] vOffsets = new int[MAX_LEVELS];
	public TextureLibrary.RenderType renderType;
	public Quad quad;
	public String customName;
	public String debugName;

	PatchSource(final TextureLibrary library) {
		this.library = library;
	}

	/** False once the texture's entry was cleared. */
	public final boolean isDefined() {
		return source != NO_SOURCE;
	}

	public final boolean isValid() {
		// This is also false while width or height is 0 or negative, as it is before any size is
		// set.
		return isDefined() && width > 0 && height > 0;
	}

	public final boolean shouldPreload() {
		return keepLoaded;
	}

	/** Uploads the texture with the GL of the current surface. */
	public final void load() {
		library.uploadTexture(UploadContext.glContext, this);
	}

	public final void ensureLoaded() {
		// ensureLoaded never sets uploaded itself, so load runs again on each call until something
		// else sets it.
		if (!uploaded) {
			load();
		}
	}

	/** Makes sure the size and levels are known. */
	public final void prepare() {
		ensureLoaded();
	}

	/**
	 * The level to draw with when one logical unit covers screenScale pixels: the smallest level
	 * still at least as fine as the screen.
	 */
	public final int frameFor(final float screenScale) {
		int level = 0;
		// levelScale starts at level 1's scale. With scale 8, levelCount 4 and screenScale 2,
		// levels 1 (4 >= 2) and 2 (2 >= 2) are accepted, 1 < 2 stops the loop, and level 2 is
		// returned.
		float levelScale = scale / 2;
		while (level + 1 < levelCount && levelScale >= screenScale) {
			level++;
			levelScale /= 2;
		}
		return level;
	}

	@Override
	public final String toString() {
		return "PatchSource [" + debugName + ", source=" + source + ", " + width + "x" + height + ", uploaded=" + uploaded + ", levels=" + levelCount + "]";
	}
}
