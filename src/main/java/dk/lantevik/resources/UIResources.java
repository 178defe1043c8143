/*
 * Builds and caches the game's text renderers. initCache sizes textCache as four style rows with
 * one slot per TextSize, and getText fills a slot on first request with a TextSystem that draws
 * white text with a dark stroke. Font sizes start from the TextSize base values, are multiplied by
 * getScaleFactor (which follows the screen's aspect ratio) and then by the engine's current scale
 * in createPaint.
 */
package dk.lantevik.resources;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import app.ads.Engine;
import app.ads.TextSizeKey;
import app.ads.TextSystem;

import dk.lantevik.slideandfly.ressources.ScaledBitmapDefinitions;

import java.lang.reflect.Array;

/**
 * Storage for all text objects in the game
 */
public final class UIResources {
	private static float normalScale = 1.0f;
	private static float mediumScale = 0.88f;
	private static float smallScale  = 0.75f;
    /**
     * Indexed by TextTypes ordinal, then by TextSize ordinal. The rows stay null until
     * initCache() runs, so getText() needs initCache() to have run first.
     */
    public static TextSystem[][] textCache = new TextSystem[4][];
	public static ScaledBitmapDefinitions.Drawable emptyDrawable = null;
	public static ScaledBitmapDefinitions.Drawable unusedDrawable = null;
	public static ScaledBitmapDefinitions.Drawable spareDrawable = null;
	
	private static Paint createPaint(float factor, int color, Typeface tf) {
		final Paint p = new Paint();

		// scale to screen size
		int resized = Math.min(256, (int) (factor * Engine.screenConfig.currentScale));
		p.setTextSize(resized);
		p.setAntiAlias(true);
		p.setTypeface(tf);
		p.setColor(color);

		return p;
	}

	public static float getScaleFactor() {
		float relative = (float)Engine.screenConfig.width/Engine.screenConfig.height;		
		// Narrower aspect ratios shrink text: 800x600 (1.33) gives 0.75, 960x640 (1.5) gives 0.88,
		// and any ratio from 1.53 upward, such as 1280x720, gives 1.0.
		return relative < 1.45f ? smallScale : relative < 1.53f ? mediumScale : relative < 1.6f ? normalScale : 1.0f;
	}

	public static TextSystem getText(final TextSize style) {
		final TextTypes textStyle = TextTypes.NormalStroked;
		
		final TextSystem[] fontList = textCache[textStyle.ordinal()];

		final boolean stroked = textStyle == TextTypes.NormalStroked;

		final Paint textP = createPaint(style.getScaledSize(), Color.WHITE, Engine.fonts.getTypeface());
		Paint strokeP = null;
		if (stroked) {
			int strokeColor = 0xff563105;
			strokeP = createPaint(style.getScaledSize(), strokeColor, Engine.fonts.getTypeface());
			final float fontSize = strokeP.getTextSize();
			
			strokeP.setColor(strokeColor);
			strokeP.setStyle(Paint.Style.STROKE);
			// The stroke width is an eighth of the rendered size, so a 24 px font gets a 3 px
			// outline.
			strokeP.setStrokeWidth(0.125f * fontSize);
			strokeP.setStrokeJoin(Paint.Join.ROUND);
		}

		final int index = style.ordinal();

		// Later calls for the same size return the cached TextSystem; the paints built above are
		// only used while the slot is still empty.
		if (fontList[index] == null) {
			fontList[index] = new TextSystem(Engine.guiTextures, textP, false, style, 0, strokeP, 0.3f);
		}
		
		return fontList[index];
	}

	public static void initCache() {
		
		int[] setup = new int[] {4, TextSize.values().length};
		textCache = (TextSystem[][]) Array.newInstance(TextSystem.class, setup);
		
	}

	/** Text styles, the first index of UIResources.textCache. */
	public enum TextTypes {
		Normal,
		NormalStroked,
		Bold,
		BoldStroked
	}

	public enum TextSize implements TextSizeKey {
		Small(22),
		Medium(30),
		Large(35),
		XXL(50),
		XXXL(80),
		;

		private final int size;

		private TextSize(int size) {
			this.size = size;
		}

		final float getScaledSize() {
			return size * UIResources.getScaleFactor();
		}
	}
}
