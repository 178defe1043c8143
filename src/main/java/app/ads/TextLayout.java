package app.ads;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.FloatMath;

/**
 * Encapsulates multi-line text rendering within a given bitmap.<br/>
 * This class should be seen as immutable - then it's threadsafe :-)
 */
public final class TextLayout {
	/** Bitmap config to use for the font texture */
	public final Bitmap.Config config;
	/** Pixel padding between characters and lines */
	public final int padding;
	/** If true, remove descent (for tighter baseline-to-baseline packing of fonts without {asc} {desc} height) */
	private boolean trimLastDescent;

	public TextLayout(final Bitmap.Config config, final int padding) {
		this.config = config;
		this.padding = padding;
	}

	/**
	 * Widest line in whole pixels, including stroke on both sides and padding.
	 */
	private int measureMaxWidth(final Paint paint, final float strokeWidth, final String... lines) {
		int maxWidth = 0;
		final Rect bounds = new Rect();
		for (int i = 0; i < lines.length; i++) {
			paint.getTextBounds(lines[i], 0, lines[i].length(), bounds);
			// Example: stroke 1.5, padding 2 and advance 40.2 wider than the ink bounds give
			// ceil(3 + 2 + 40.2) = 46.
			int lineWidth = (int) Math.ceil(2 * strokeWidth + padding + Math.max(bounds.right, paint.measureText(lines[i])));
			if (lineWidth == 0) {
				lineWidth = (int) FloatMath.ceil(paint.measureText(lines[i]));
			}
			maxWidth = Math.max(maxWidth, lineWidth);
		}
		return maxWidth;
	}

	/**
	 * The strings will be considered as separate lines in this text block
	 * 
	 * @param paint
	 *            the paint to render with - measured in pixels.
	 * @param lines
	 *            array of strings to render as lines
	 */
	public TextMetrics measure(final Paint paint, final String... lines) {
		final boolean valid = (lines != null) && (paint != null);
		float strokeWidth = paint.getStrokeWidth();
		final Rect bounds = new Rect();
		final int maxLineWidth = valid ? measureMaxWidth(paint, strokeWidth, lines) : 0;
		// ascent() is negative above the baseline, hence the negation. Example: ascent -11.2 and
		// descent 2.8 give 12 + 3 = 15.
		final int ascent = valid ? (int) FloatMath.ceil(-paint.ascent()) : 0;
		final int descent = valid ? (int) FloatMath.ceil(paint.descent()) : 0;
		final int lineHeight = ascent + descent;
		// drop bottom padding to minimize "white space"
		final int totalHeight = valid ? (lineHeight * lines.length) - (trimLastDescent ? descent : 0) : 0;
		final int textureHeight = Math.max(0, bounds.top + bounds.bottom + totalHeight);
		final int textureWidth = Math.max(0, bounds.left + bounds.right + maxLineWidth);
		TextMetrics result = new TextMetrics();
		result.ascent = ascent;
		result.descent = descent;
		result.maxLineWidth = maxLineWidth;
		result.lineHeight = lineHeight;
		result.totalHeight = totalHeight;
		result.width = textureWidth; 
		result.height = textureHeight; 
		result.bounds = bounds;
		result.strokeWidth = (int)Math.ceil(strokeWidth);
		return result;
	}
}
