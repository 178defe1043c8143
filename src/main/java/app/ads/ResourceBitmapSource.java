/*
 * Decodes one resource with caller-given BitmapFactory options on each create call, so
 * BitmapLoader's retry after an out-of-memory error decodes again with the same options.
 */
package app.ads;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

final class ResourceBitmapSource
  implements BitmapSource
{
  final Resources resources;
  final int resId;
  final BitmapFactory.Options options;

  ResourceBitmapSource(Resources resources, int resId, BitmapFactory.Options options)
  {
    this.resources = resources;
    this.resId = resId;
    this.options = options;
  }

  @Override
  public final Bitmap create()
  {
    return BitmapFactory.decodeResource(this.resources, this.resId, this.options);
  }
}
