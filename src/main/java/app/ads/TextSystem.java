/*
 * Renders text with one cached texture per character. getGlyph rasterises a character through
 * TextGlyphSource and TextureLibrary on first use and caches its advance in logical units. The
 * measure methods add up those advances, and getCharTexture returns the loaded texture.
 * Engine.screenConfig must already be sized, because the constructor and every new glyph divide by
 * currentScale. With uppercase set, letters are folded to uppercase, so both cases share one
 * glyph.
 */
package app.ads;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;

import dk.lantevik.opengl.TextureLibrary;

import java.util.HashMap;

public final class TextSystem {
    /**
     * Height of the rasterised string "0", in logical units.
     */
    public final float lineHeight;
    private final TextureLibrary textureLibrary;
    private final boolean uppercase;
    private final Object textSize;
    private final Paint paint;
    private final Paint strokePaint;
    private final float strokeWidth;
    private final TextLayout bitmapRenderer;
    private final float ascent;
    private final float descent;
    private final float digitWidth;
    /**
     * Keyed by the case-folded character; entries are never evicted.
     */
    private final HashMap<Character, CharGlyph> glyphCache = new HashMap<>();
    private final HashMap<String, PatchSource> labelTextures = new HashMap<>();
    private final char[] charBuffer = new char[1];
    private final float[] widthBuffer = new float[1];

    public TextSystem(TextureLibrary textureLibrary, Paint paint, boolean uppercase, Object textSize) {
        this(textureLibrary, paint, uppercase, textSize, 0);
    }
    public TextSystem(TextureLibrary textureLibrary, Paint paint, boolean uppercase, Object textSize, int lineSpacing) {
        this(textureLibrary, paint, uppercase, textSize, lineSpacing, null, 0);
    }
    /**
     * Without a stroke paint, the stroke width is forced to zero.
     */
    public TextSystem(TextureLibrary textureLibrary, Paint paint, boolean uppercase, Object textSize, int lineSpacing, Paint strokePaint, float strokeWidth) {
        this.textureLibrary = textureLibrary;
        this.uppercase = uppercase;
        this.paint = paint;
        this.textSize = textSize;
        this.strokePaint = strokePaint;
        this.strokeWidth = strokePaint == null ? 0 : strokeWidth;
        // Paint.ascent is negative above the baseline, so negating it gives a positive distance.
        ascent = -paint.ascent();
        descent = paint.descent();
        bitmapRenderer = new TextLayout(Bitmap.Config.ARGB_4444, lineSpacing);
        // Measuring '0' also creates and caches its glyph, so the texture library must already be
        // usable here.
        digitWidth = charWidth('0');
        // Measured with the stroke paint when there is one, since strokes make the text taller.
        // Dividing by currentScale gives logical units, so Engine.screenConfig must already be sized.
        lineHeight = bitmapRenderer.measure(strokePaint == null ? paint : strokePaint, "0").height / Engine.screenConfig.currentScale;
    }

    /**
     * Takes a TextDrawable from the shared pool, sets the number's decimal text in white and
     * queues it at x, y; the caller gets back the queued instance.
     */
    public final TextDrawable createNumberDrawable(int score, float x, float y) {
        TextDrawable drawable = Engine.drawables.textPool.acquire();
        final String text = "" + score;
        drawable.setText(text, this);
        drawable.setColor(Color.WHITE);
        Engine.renderQueue.draw(drawable, x, y, 999999, false);
        return drawable;
    }

    /**
     * Measures the whole buffer; a null buffer throws IllegalArgumentException.
     */
    public final float measureText(StringBuffer text) {
        if (text == null) {
            throw new IllegalArgumentException("null text");
        }
        return measureBuffer(text, text.length());
    }

    private float measureBuffer(StringBuffer text, int numChars) {
        if (text == null) {
            throw new IllegalArgumentException("null text");
        }
        float width = 0;
        for (int i = 0; i < numChars; i++) {
            final char ch = text.charAt(i);
            width += charWidth(ch);
        }
        return width;
    }

    /**
     * numChars counts from the start and must not exceed the length, or charAt throws.
     */
    public final float measureString(String text, int numChars) {
        if (text == null) {
            throw new IllegalArgumentException("null text");
        }
        float width = 0;
        for (int i = 0; i < numChars; i++) {
            final char ch = text.charAt(i);
            width += charWidth(ch);
        }
        return width;
    }

    public final float charWidth(char c) {
        return getGlyph(c).advance;
    }

    /**
     * Calls load on every request, not only when the glyph is first created.
     */
    public final PatchSource getCharTexture(char c) {
        final PatchSource source = getGlyph(c).texture;
        source.load();
        return source;
    }

    private char applyCase(char c) {
        return uppercase ? Character.toUpperCase(c) : c;
    }

    public final CharGlyph getGlyph(final char c) {
        final char casedChar = applyCase(c);
        charBuffer[0] = applyCase(casedChar);
        paint.getTextWidths(charBuffer, 0, 1, widthBuffer);
        final float width = widthBuffer[0];
        // The cache lookup uses the folded character, so a cached glyph keeps the advance computed
        // when it was created.
        CharGlyph glyph = glyphCache.get(casedChar);
        if (glyph == null) {
            final String key = String.valueOf(casedChar);
            final TextGlyphSource glyphSource = new TextGlyphSource(bitmapRenderer, paint, strokePaint, key);

            final PatchSource source = textureLibrary.loadTexture(glyphSource, TextureLibrary.TileType.UNTILED, TextureLibrary.RenderType.DEFAULT_NICE, key);
            // Example: a width of 20 px, a stroke paint width of 2 and strokeWidth 1.5 give 23 px;
            // with currentScale 2 the advance is 11.5 logical units.
            final float origAdvance = width + (strokePaint == null ? 0 : strokePaint.getStrokeWidth()) * strokeWidth;
            float advance = origAdvance / Engine.screenConfig.currentScale;
            glyph = new CharGlyph(this, source, advance);
            glyphCache.put(casedChar, glyph);
        }
        return glyph;
    }

    /**
     * Creates and loads the glyph for each character ahead of drawing; a null string throws.
     */
    public final void preloadChars(String characters) {
        for (int i = 0; i < characters.length(); i++) {
            getCharTexture(characters.charAt(i));
        }
    }

    @Override
    public final String toString() {
        return "ArbitraryTextSystem [textSize=" + textSize + ", #mDigitTextures=" + glyphCache.size() + ", #labels=" + labelTextures.size() + "]";
    }


}
