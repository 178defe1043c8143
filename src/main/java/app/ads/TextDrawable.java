/*
 * Poolable drawable that lays out a string left to right from per-character glyph textures, moving
 * the start point for centre or right alignment. reset restores empty text, no font, white and
 * left alignment, and each setter returns this so calls can be chained.
 */
package app.ads;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * A line of text drawn glyph by glyph from its TextSystem's glyph textures. x is the left end, the
 * middle or the right end as aligned; y is the bottom of the line.
 */
public class TextDrawable extends Poolable {

	private final DrawableBitmap glyph = new DrawableBitmap();
	private String text;
	private TextSystem font;
	private int color;
	private Paint.Align align;

	public TextDrawable() {
		reset();
	}

	@Override
	public final void reset() {
		super.reset();
		text = "";
		font = null;
		color = Color.WHITE;
		align = Paint.Align.LEFT;
	}

	public final TextDrawable setText(final String text, final TextSystem font) {
		this.text = text;
		this.font = font;
		return this;
	}

	public final TextDrawable setColor(final int color) {
		this.color = color;
		return this;
	}

	public final TextDrawable setAlign(final Paint.Align align) {
		this.align = align;
		return this;
	}

	@Override
	public final void draw(final float x, final float y, final float pixelSize, final float pixelScaleX, final float pixelScaleY) {
		// With no font, as right after reset, nothing is drawn.
		if (font == null) {
			return;
		}
		float left = x;
		if (align != Paint.Align.LEFT) {
			final float width = font.measureString(text, text.length());
			// Example: x=100 and a width of 60 give a start of 70 when centred and 40 when
			// right-aligned.
			left -= align == Paint.Align.CENTER ? width / 2 : width;
		}
		// One shared DrawableBitmap is tinted once, then pointed at each glyph in turn and moved
		// on by that glyph's charWidth.
		glyph.setTint(color);
		for (int i = 0; i < text.length(); i++) {
			final char c = text.charAt(i);
			glyph.setTexture(font.getCharTexture(c));
			glyph.draw(left, y, pixelSize, pixelScaleX, pixelScaleY);
			left += font.charWidth(c);
		}
	}
}
