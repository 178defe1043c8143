/*
 * Loads bitmaps through caller-supplied decoders, uploads them as OpenGL ES 1.x textures, and
 * keeps one PatchSource entry per source string in a TextureCache. loadTexture returns the cached
 * entry or builds a new one and tries to upload it at once on UploadContext.glContext. An upload
 * flips the bitmap vertically unless copyBitmap is set, pads it to a power of two when needed, and
 * makes one GL texture per mip level. unloadTextures and onContextLost drop the GL ids and set the
 * dirty flag, so the next uploadDirty call uploads eligible entries again.
 */
package dk.lantevik.opengl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.opengl.GLUtils;

import app.ads.BitmapDecoder;
import app.ads.BitmapLoader;
import app.ads.Engine;
import core.UploadContext;
import app.ads.MathUtils;
import app.ads.PatchSource;
import app.ads.Quad;
import app.ads.QuadFactory;
import app.ads.RenderObjectCache;
import app.ads.ScreenConfig;
import app.ads.TextureCache;
import app.ads.TextureDefaults;

import dk.lantevik.resources.SettingsHolder;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * Loads bitmaps as OpenGL textures and caches them by source name.
 */

public final class TextureLibrary {

	/**
	 * Counts down from -2, so the first generated names are "custom_-2", "custom_-3" and so on.
	 */
	private static int nextId;
	/**
	 * A y scale of -1 mirrors a bitmap vertically when passed to Bitmap.createBitmap.
	 */
	public static final Matrix flipMatrix;

	private static final TextureDefaults defaults = new TextureDefaults();

	static {
		flipMatrix = new Matrix();
		flipMatrix.postScale(1, -1);
		nextId = -2;
	}

	private final String name;

	private final boolean alwaysLoad;
	private final TextureCache textureCache;
	private final Context context;
	/**
	 * One-element scratch array shared by glGenTextures and glDeleteTextures calls.
	 */
	private final int[] idBuffer;
	/**
	 * Shared by every decode; inJustDecodeBounds is switched per call, so it is set again before
	 * each decode.
	 */
	private final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
	private final RenderObjectCache glResources;
	/**
	 * Created lazily and shared by every texture whose uvScale is 1 on both axes.
	 */
	private Quad defaultQuad;

	/**
	 * Starts true so the first uploadDirty call scans the whole cache.
	 */
	private boolean dirty = true;

	public TextureLibrary(Context context, int initialCapacity,
			boolean alwaysLoad, String name) {
		this.alwaysLoad = alwaysLoad;
		this.name = name;
		decodeOptions.inPreferredConfig = Engine.settings.argb ? Bitmap.Config.ARGB_8888
				: Bitmap.Config.RGB_565;
		// Turns off density scaling, so decoded bitmaps keep their resource pixel size.
		decodeOptions.inScaled = false;
		this.context = context;
		this.textureCache = new TextureCache(initialCapacity);
		this.idBuffer = new int[1];
		glResources = new RenderObjectCache();
	}

	public static final synchronized String nextCustomName() {
		// Synchronized so concurrent callers never receive the same number.
		return "custom_" + (nextId--);
	}

	public TextureLibrary(Context context, boolean alwaysLoad, String name) {
		this(context, 64, alwaysLoad, name);
	}

	/**
	 * Uses DEFAULT_NICE filtering with up to maxMipMapLevels manually built levels; an entry
	 * already cached under source is returned unchanged and the other arguments are ignored.
	 */
	public final PatchSource loadTexture(String source, BitmapDecoder decoder,
			TileType type, int maxMipMapLevels, String customName) {
		if (decoder == null) {
			throw new IllegalArgumentException("decoder was null");
		}

		final PatchSource t = getTexture(source);

		if (t == null) {
			return createEntry(source, type, RenderType.DEFAULT_NICE, decoder,
					maxMipMapLevels, customName);
		}

		return t;
	}
	
	public final PatchSource loadTexture(BitmapDecoder decoder,
			TileType type, RenderType renderType, String customName) {
		// The generated name comes from a counter that only decreases, so within the process it
		// never repeats an earlier one.
		return loadTexture(nextCustomName(), decoder, type, renderType, customName);
	}

	public final PatchSource loadTexture(String source, BitmapDecoder decoder,
			TileType type, RenderType renderType, String customName) {

		if (decoder == null) {
			throw new IllegalArgumentException("decoder was null");
		}

		final PatchSource t = getTexture(source);
		if (t == null) {
			// A single level is built here; any mipmapping comes from the GL according to
			// renderType.
			return createEntry(source, type, renderType, decoder, 1, customName);
		}

		return t;
	}

	public final void invalidate() {
		dirty = true;
	}

	public final void uploadDirty(GL10 gl) {
		// GL resources are loaded on every call; the texture scan only runs when dirty.
		glResources.loadAll(gl);
		if (dirty) {
			for (PatchSource t : textureCache.values()) {
				if (t != null) {
					// Only entries with a source that are not yet uploaded are uploaded, and only
					// if the library loads everything or the entry asks to be preloaded.
					if (t.source != PatchSource.NO_SOURCE && !t.uploaded
							&& (alwaysLoad || t.shouldPreload())) {
						uploadTexture(gl, t);
					}
				}
			}

			// Entries skipped in this pass stay unuploaded until uploadTexture is called on them
			// or the flag is set again.
			dirty = false;
		}
	}

	public final void uploadTexture(GL10 gl, PatchSource texture) {
		if (!texture.uploaded && texture.source != PatchSource.NO_SOURCE) {
			final BitmapDecoder decoder = texture.decoder;

			if (decoder == null) {
				throw new IllegalStateException("Texture decoder was null");
			}

			Bitmap bmp;
			Bitmap disposableBmp;

			decodeOptions.inJustDecodeBounds = false;
			bmp = decoder.decode(context, texture.source, decodeOptions);

			// A width of -1 marks a first upload: the logical size is the pixel size divided by
			// the decoder scale, so a 200x100 bitmap at scale 2 gives 100x50.
			if (texture.width == -1) {
				texture.width = bmp.getWidth() / decoder.getScaleX();
				texture.height = bmp.getHeight() / decoder.getScaleY();
				texture.scale = decoder.getScaleX();
				texture.scaled = decoder.getScaleY() != 1
						|| decoder.getScaleX() != 1;
				texture.levelCount = maxMipLevels(texture.levelCount,
						bmp.getWidth(), bmp.getHeight());
			}

			// With copyBitmap the decoded bitmap is used as is; otherwise a flipped copy replaces
			// it and the original is recycled.
			if (Engine.settings.copyBitmap) {
				disposableBmp = bmp;
			} else {
				final Bitmap oldBitmap = bmp;
				disposableBmp = bmp = Bitmap.createBitmap(bmp, 0, 0,
						bmp.getWidth(), bmp.getHeight(), flipMatrix, false);

				oldBitmap.recycle();
			}

			texture.glIds = new int[texture.levelCount];
			texture.levelWidths = new int[texture.levelCount];
			texture.levelHeights = new int[texture.levelCount];
			texture.levelWidths[0] = bmp.getWidth();
			texture.levelHeights[0] = bmp.getHeight();

			// A zero logical size falls back to the level-0 pixel size.
			if (texture.width == 0 || texture.height == 0) {
				texture.width = texture.levelWidths[0];
				texture.height = texture.levelHeights[0];
			}

			int inBmpWidth = bmp.getWidth();
			int inBmpHeight = bmp.getHeight();
			final boolean isBmpPowerOfTwo = MathUtils
					.isPowerOfTwo(inBmpWidth);
			final boolean isBmpPowerOfTwoHeight = MathUtils
					.isPowerOfTwo(inBmpHeight);
			// Repeat wrapping needs power-of-two sides, so this check throws before any GL texture
			// is created.
			if ((!isBmpPowerOfTwo && texture.tileS)
					|| (!isBmpPowerOfTwoHeight && texture.tileT)) {
				throw new IllegalStateException(
						"Texture uses tiling but it isn't power of two. It must be power of two for tiling "
								+ "to work properly: w=" + inBmpWidth
								+ ", h=" + inBmpHeight + "," + texture);
			}

			Bitmap extraDisposable = null;

			// Non-power-of-two bitmaps are padded unless the GL supports them and both sides are
			// even. The image is drawn at 0,0, so 300x200 becomes 512x256 with uvScaleX 300/512
			// and uvScaleY 200/256.
			if ((!Engine.screenConfig.hasNonPowerOfTwoTextures || inBmpWidth % 2 != 0 || inBmpHeight % 2 != 0)
					&& (!isBmpPowerOfTwo || !isBmpPowerOfTwoHeight)) {
				// Pad the bitmap to a power of two size
				final Bitmap old = bmp;
				// Keeping the source config gives the padded bitmap the same pixel format.
				final Bitmap.Config config = BitmapLoader.getBitmapConfig(bmp);

				bmp = BitmapLoader.createBitmap(
						MathUtils.nextPowerOfTwo(bmp
								.getWidth()), MathUtils
								.nextPowerOfTwo(bmp.getHeight()), config);
				final Canvas canvas = new Canvas(bmp);
				BitmapLoader.clearDensity(canvas);

				canvas.drawBitmap(old, 0, 0, null);
				extraDisposable = bmp;

				// When no flipped copy was made, disposableBmp is this same recycled object, hence
				// the isRecycled check further down.
				old.recycle();
			}

			// Ratio of real pixels to padded pixels; it is 1 on both axes when no padding
			// happened.
			texture.uvScaleX = (float) texture.levelWidths[0] / bmp.getWidth();
			texture.uvScaleY = (float) texture.levelHeights[0]
					/ bmp.getHeight();

			final int levels = texture.levelCount;
			texture.levelHandles = new int[levels];

			texture.glIds[0] = createGlTexture(gl, bmp, texture.renderType, texture.tileS, texture.tileT);
			UploadContext.notifyUpload(gl, texture, texture.levelWidths[0],
					texture.levelHeights[0], 0, true);

			// downscale into the remaining mip map levels
			int level = 1;
			int mipHeight = bmp.getHeight() / 2;
			int mipWidth = bmp.getWidth() / 2;

			// Halves until both sides reach zero or levelCount is reached; a 512x256 bitmap with 4
			// levels gets 256x128, 128x64 and 64x32.
			while ((mipHeight > 0 || mipWidth > 0) && level < levels) {
				mipHeight = Math.max(mipHeight, 1);
				mipWidth = Math.max(mipWidth, 1);

				final Bitmap newBmp = Bitmap.createScaledBitmap(bmp,
						mipWidth, mipHeight, true);
				// Recorded sizes halve the unpadded level-0 size, so a 300-pixel width gives 150,
				// then 75, while the bitmaps are scaled from the padded one.
				texture.levelWidths[level] = texture.levelWidths[level - 1] / 2;
				texture.levelHeights[level] = texture.levelHeights[level - 1] / 2;

				texture.glIds[level] = createGlTexture(gl, newBmp,
						texture.renderType, texture.tileS, texture.tileT);
				UploadContext.notifyUpload(gl, texture,
						texture.levelWidths[level],
						texture.levelHeights[level], level, true);
				newBmp.recycle();

				level++;
				mipHeight /= 2;
				mipWidth /= 2;
			}

			if (extraDisposable != null) {
				extraDisposable.recycle();
			}

			if (!disposableBmp.isRecycled()) {
				disposableBmp.recycle();
			}

			texture.uploaded = true;

			// An unpadded texture maps the whole image, so it drops any quad of its own and shares
			// defaultQuad.
			if (texture.uvScaleX == 1 && texture.uvScaleY == 1) {
				if (defaultQuad == null) {
					defaultQuad = QuadFactory.createQuad(glResources, true);
				}

				if (texture.quad != null && texture.quad != defaultQuad) {
					texture.quad.release();
					texture.quad = null;
				}

				texture.quad = defaultQuad;
			} else {
				// A padded texture needs a quad of its own, which setTexture then ties to this
				// texture.
				if (texture.quad == null || texture.quad == defaultQuad) {
					texture.quad = Quad.create(1, 1, true, glResources);
				}

				// first quad located at 0,0
				texture.quad.setRect(0, 0, 0, 0, 1, 1);
				texture.quad.setTexture(texture);
			}
		}
	}

	public final void releaseTextures(GL10 gl) {
		unloadTextures(gl, false);
	}

	public final void unloadTextures(GL10 gl, boolean keepLoaded) {
		glResources.unloadAll(gl);
		for (PatchSource t : textureCache.values()) {
			if (t != null) {
				// keepLoaded ends up true only if requested and the entry was uploaded or already
				// marked; releaseTextures always clears it.
				t.keepLoaded = keepLoaded && (t.uploaded || t.keepLoaded);

				if (t.source != PatchSource.NO_SOURCE && t.uploaded) {
					// Each level's GL texture is deleted one at a time through the scratch buffer.
					for (int id : t.glIds) {
						idBuffer[0] = id;
						gl.glDeleteTextures(1, idBuffer, 0);
					}

					t.uploaded = false;
					t.glIds = null;
				}
			}
		}

		// Set so the next uploadDirty call uploads eligible entries again.
		dirty = true;
	}

	public final void onContextLost() {
		// The lost context has already freed its GL names, so ids are only forgotten and nothing
		// is deleted.
		glResources.invalidateAll();
		for (PatchSource t : textureCache.values()) {
			if (t != null) {
				if (t.source != PatchSource.NO_SOURCE && t.uploaded) {
					t.glIds = null;
					t.uploaded = false;
				}
			}
		}

		dirty = true;
	}

	/**
	 * Generates and binds a new GL texture, sets filtering from renderType and wrapping from the
	 * tile flags (REPEAT for a tiled axis, CLAMP_TO_EDGE otherwise), uploads the bitmap and
	 * returns the GL id.
	 */
	private int createGlTexture(GL10 gl, Bitmap bmp, RenderType renderType, boolean s, boolean t) {

		int type = GL10.GL_TEXTURE_2D;
		idBuffer[0] = -1;

		gl.glGenTextures(1, idBuffer, 0);
		final int glTextureId = idBuffer[0];
		gl.glBindTexture(type, glTextureId);
		int minFilter;
		boolean useMipmaps;

		switch (renderType) {
		case DEFAULT_NICE:
			useMipmaps = false;
			minFilter = GL10.GL_LINEAR;
			break;
		case MIPMAP_SMOOTH_SWITCHING:
			useMipmaps = true;
			minFilter = GL10.GL_LINEAR_MIPMAP_LINEAR;
			break;
		case MIPMAP_FAST:
			useMipmaps = true;
			minFilter = GL10.GL_LINEAR_MIPMAP_NEAREST;
			break;
		default:
			// Any render type without a case here throws instead of picking a filter.
			throw new IllegalStateException("" + renderType);
		}

		gl.glTexParameterf(type, GL10.GL_TEXTURE_MIN_FILTER,
				minFilter);
		gl.glTexParameterf(type, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);

		gl.glTexParameterf(type, GL10.GL_TEXTURE_WRAP_S,
				s ? GL10.GL_REPEAT : GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(type, GL10.GL_TEXTURE_WRAP_T,
				t ? GL10.GL_REPEAT : GL10.GL_CLAMP_TO_EDGE);

		// MODULATE multiplies texel colours by the current vertex colour.
		gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,
				GL10.GL_MODULATE);

		if (useMipmaps) {
			uploadWithMipmaps(gl, bmp);
		} else {
			uploadLevel(bmp, 0);
		}

		return glTextureId;
	}

	/**
	 * Tablets follow screenConfig.mipmap, other devices the "gl_mipmap_key" preference (false by
	 * default); when it is true the GL builds the chain after level 0, otherwise levels are
	 * downscaled by hand until 1x1, so 8x4 yields 4x2, 2x1 and 1x1 as levels 1 to 3.
	 */
	private static void uploadWithMipmaps(GL10 gl, Bitmap bmp) {
		final ScreenConfig config = Engine.screenConfig;
		final boolean useMipmaps;

		if (config.tablet) {
			useMipmaps = config.mipmap;
		} else {
			useMipmaps = SettingsHolder.getNonBackupPrefs().getBoolean("gl_mipmap_key", false);
		}

		if (useMipmaps) {
			// automatically generate mipmaps
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL11.GL_GENERATE_MIPMAP,
					GL10.GL_TRUE);
		}

		uploadLevel(bmp, 0);

		if (!useMipmaps) {
			int mipHeight = bmp.getHeight() / 2;
			int mipWidth = bmp.getWidth() / 2;
			int level = 1;
			// Manually generate the mip map levels.

			while (mipHeight > 0 || mipWidth > 0) {
				mipHeight = Math.max(mipHeight, 1);
				mipWidth = Math.max(mipWidth, 1);

				final Bitmap newBmp = Bitmap.createScaledBitmap(bmp,
						mipWidth, mipHeight, true);
				uploadLevel(newBmp, level);
				newBmp.recycle();

				level++;
				mipHeight /= 2;
				mipWidth /= 2;
			}
		}
	}

	private static void uploadLevel(Bitmap bmp, int level) {
		// Writes into the texture currently bound to GL_TEXTURE_2D, using the bitmap's own format.
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, level, bmp, 0);
	}

	public final PatchSource getTexture(String source) {
		return textureCache.get(source);
	}

	private PatchSource createEntry(String source, TileType type,
			RenderType renderType, BitmapDecoder decoder, int levelCount,
			String customName) {
		// Obtains the cache entry for this library and source; every field that matters is then
		// reset below.
		final PatchSource texture = textureCache.obtain(this, source);

		// Manually built mip levels are only allowed with DEFAULT_NICE, since the other render
		// types use GL mipmapping.
		if (levelCount > 1 && renderType != RenderType.DEFAULT_NICE) {
			throw new IllegalArgumentException(
					"Manual mipmapping may not be used with opengl mipmapping");
		}

		texture.source = source;
		texture.glIds = null;
		texture.levelWidths = null;
		texture.levelHeights = null;
		texture.uploaded = false;
		texture.decoder = decoder;
		texture.tileS = TileType.TILED == type
				|| TileType.TILE_S_ONLY == type;
		texture.tileT = TileType.TILED == type
				|| TileType.TILE_T_ONLY == type;
		texture.renderType = renderType;
		texture.customName = customName;

		// -1 marks the size as not yet known
		texture.width = -1;
		texture.height = -1;
		texture.levelCount = levelCount;


		try {
			uploadTexture(UploadContext.glContext, texture);
		} catch (OutOfMemoryError e) {
			decodeOptions.inJustDecodeBounds = true;
			decoder.decode(context, texture.source, decodeOptions);

			texture.width = decodeOptions.outWidth / decoder.getScaleX();
			texture.height = decodeOptions.outHeight / decoder.getScaleY();
			texture.scale = decoder.getScaleX();
			texture.scaled = decoder.getScaleY() != 1
					|| decoder.getScaleX() != 1;
			texture.levelCount = maxMipLevels(texture.levelCount,
					decodeOptions.outWidth, decodeOptions.outHeight);
			decodeOptions.inJustDecodeBounds = true;
		}

		return texture;
	}

	/**
	 * Counts levels from the next power of two of the longer side down to 1, capped by hint;
	 * 300x200 rounds to 512, giving 10 levels.
	 */
	private static int maxMipLevels(int hint, int w, int h) {
		int size = MathUtils.nextPowerOfTwo(Math.max(w, h));
		int levelCount = 1;

		while (size > 1) {
			size /= 2;
			levelCount++;
		}

		return Math.min(hint, levelCount);
	}

	/** Texture axes that repeat; a repeating axis needs a power-of-two size. */
	public enum TileType {
		UNTILED,
		/**
		 * Both axes repeat.
		 */
		TILED,
		TILE_S_ONLY,
		TILE_T_ONLY
	}

	/** Texture filtering: DEFAULT_NICE samples linearly without mipmaps. */
	public enum RenderType {
		DEFAULT_NICE,
		/**
		 * Trilinear filtering that blends between mip levels.
		 */
		MIPMAP_SMOOTH_SWITCHING,
		/**
		 * Picks the nearest mip level, then samples it linearly.
		 */
		MIPMAP_FAST
	}
}
