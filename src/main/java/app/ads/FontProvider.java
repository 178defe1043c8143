/*
 * Supplies a Typeface on demand to code that needs a font.
 */
package app.ads;

import android.graphics.Typeface;

public interface FontProvider {
	Typeface getTypeface();
}
