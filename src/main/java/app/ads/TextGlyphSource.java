/*
 * BitmapDecoder that renders its string with a fill paint and an optional outline paint instead of
 * reading a file. The size comes from TextLayout.measure, and both scale getters report the
 * current screen scale.
 */
package app.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws one glyph (outline first, then fill) into a bitmap of a full line's height, at the
 * screen's pixels per logical unit.
 */
public final class TextGlyphSource implements BitmapDecoder {

	private final TextLayout layout;
	private final Paint paint;
	private final Paint strokePaint;
	private final String text;

	public TextGlyphSource(final TextLayout layout, final Paint paint, final Paint strokePaint, final String text) {
		this.layout = layout;
		this.paint = paint;
		this.strokePaint = strokePaint;
		this.text = text;
	}

	@Override
	public final Bitmap decode(final Context context, final String source, final BitmapFactory.Options options) {
		final TextMetrics metrics = layout.measure(strokePaint == null ? paint : strokePaint, text);
		// Bounds-only request, as with BitmapFactory: report the size and return no bitmap.
		if (options.inJustDecodeBounds) {
			// Sizes are clamped to at least 1, because a Bitmap cannot have zero width or height;
			// empty text gives a 1x1 bitmap.
			options.outWidth = Math.max(1, metrics.width);
			options.outHeight = Math.max(1, metrics.height);
			return null;
		}
		final Bitmap bitmap = BitmapLoader.createBitmap(Math.max(1, metrics.width), Math.max(1, metrics.height), layout.config);
		final Canvas canvas = new Canvas(bitmap);
		// Drawing starts strokeWidth pixels in, with the baseline ascent pixels below the top.
		final float x = metrics.strokeWidth;
		final float baseline = metrics.ascent;
		// The outline is drawn first so the fill paints over it.
		if (strokePaint != null) {
			canvas.drawText(text, x, baseline, strokePaint);
		}
		canvas.drawText(text, x, baseline, paint);
		return bitmap;
	}

	@Override
	public final float getScaleX() {
		return Engine.screenConfig.currentScale;
	}

	@Override
	public final float getScaleY() {
		return Engine.screenConfig.currentScale;
	}
}
