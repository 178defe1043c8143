/*
 * Decoder that ignores its context, source and options and returns a new 2x2 white ARGB_8888
 * bitmap, reported at scale 1 on both axes.
 */
package app.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

/** A small opaque white bitmap, for drawing plain colored areas with a texture. */
public final class PlainTextureSource implements BitmapDecoder {

	@Override
	public final Bitmap decode(final Context context, final String source, final BitmapFactory.Options options) {
		// Even a bounds-only request gets a full bitmap.
		final Bitmap bitmap = BitmapLoader.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.WHITE);
		return bitmap;
	}

	@Override
	public final float getScaleX() {
		return 1;
	}

	@Override
	public final float getScaleY() {
		return 1;
	}
}
