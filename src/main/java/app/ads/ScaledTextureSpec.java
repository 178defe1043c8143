/*
 * Decodes one asset bitmap and shrinks it for lower texture quality and small screens. It records
 * the resulting pixels per logical unit in scale, which getScaleX and getScaleY return.
 */
package app.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes an asset bitmap made for texScale pixels per logical unit. Untiled bitmaps are resized
 * by invScale to the screen's size; lower texture qualities decode at half size per step.
 */
public final class ScaledTextureSpec implements BitmapDecoder {

	private final String path;
	private final float texScale;
	private final float invScale;
	private final boolean tiled;
	/**
	 * Each decode updates this, and until the first decode it equals texScale.
	 */
	private float scale;

	public ScaledTextureSpec(final String path, final float texScale, final float invScale, final boolean tiled) {
		this.path = path;
		this.texScale = texScale;
		this.invScale = invScale;
		this.tiled = tiled;
		this.scale = texScale;
	}

	@Override
	public final Bitmap decode(final Context context, final String source, final BitmapFactory.Options options) {
		// Quality 2 gives inSampleSize 4, which keeps a quarter of each dimension, so texScale 8
		// becomes scale 2.
		final int sampleSize = 1 << Engine.textureQuality();
		options.inSampleSize = sampleSize;
		Bitmap bitmap = BitmapLoader.decodeAsset(path, options, context);
		scale = texScale / sampleSize;
		// A bounds-only decode returns no pixels, so resizing is skipped in that case.
		if (!options.inJustDecodeBounds && !tiled && invScale < 1) {
			final int width = Math.max(1, Math.round(bitmap.getWidth() * invScale));
			final int height = Math.max(1, Math.round(bitmap.getHeight() * invScale));
			final Bitmap resized = Bitmap.createScaledBitmap(bitmap, width, height, true);
			// createScaledBitmap can return its input when the size is unchanged, and that bitmap
			// must not be recycled.
			if (resized != bitmap) {
				bitmap.recycle();
			}
			bitmap = resized;
			scale = scale * invScale;
		}
		return bitmap;
	}

	@Override
	public final float getScaleX() {
		return scale;
	}

	@Override
	public final float getScaleY() {
		return scale;
	}
}
