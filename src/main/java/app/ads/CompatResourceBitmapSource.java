/*
 * Decodes a resource with BitmapLoader's shared, unscaled decodeOptions, and on older API levels
 * falls back to the overload that takes no options.
 */
package app.ads;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

final class CompatResourceBitmapSource
  implements BitmapSource
{
  final Resources resources;
  final int resId;

  CompatResourceBitmapSource(Resources resources, int resId)
  {
    this.resources = resources;
    this.resId = resId;
  }

  @Override
  public final Bitmap create()
  {
    // Decode options are only passed on API level 4 and above
    if (BuildInfo.sdkVersion >= Build.VERSION_CODES.DONUT) {
      return BitmapFactory.decodeResource(this.resources, this.resId, BitmapLoader.decodeOptions);
    }
    // Below API 4, the shared decodeOptions, including inScaled set to false, are not applied.
    return BitmapFactory.decodeResource(this.resources, this.resId);
  }
}
