/*
 * Mutable holder filled by TextLayout.measure; TextGlyphSource reads its width, height,
 * strokeWidth and ascent.
 */
package app.ads;

import android.graphics.Rect;

/** Pixel measures of a block of text, made by TextLayout.measure. */
public final class TextMetrics {
	public int ascent;
	public int descent;
	public int maxLineWidth;
	public int lineHeight;
	public int totalHeight;
	public int width;
	public int height;
	public int strokeWidth;
	public Rect bounds;
}
