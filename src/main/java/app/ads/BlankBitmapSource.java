/*
 * Allocates a new empty bitmap of a fixed size and config on each create call, which lets
 * BitmapLoader retry the allocation after an out-of-memory error.
 */
package app.ads;

import android.graphics.Bitmap;

final class BlankBitmapSource
  implements BitmapSource
{
  final int width;
  final int height;
  final Bitmap.Config config;

  BlankBitmapSource(int width, int height, Bitmap.Config config)
  {
    this.width = width;
    this.height = height;
    this.config = config;
  }

  @Override
  public final Bitmap create()
  {
    return Bitmap.createBitmap(this.width, this.height, this.config);
  }
}
