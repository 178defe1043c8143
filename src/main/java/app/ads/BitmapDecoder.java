/*
 * Contract for texture sources: decode turns a source string into a bitmap under the given
 * options, and the two getters report the resulting scale.
 */
package app.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Makes the bitmap of a texture; the scales are bitmap pixels per logical unit. */
public interface BitmapDecoder {

	Bitmap decode(Context context, String source, BitmapFactory.Options options);

	float getScaleX();

	float getScaleY();
}
