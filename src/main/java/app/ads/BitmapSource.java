/*
 * Deferred bitmap creation, so a failed create can be called again.
 */
package app.ads;

import android.graphics.Bitmap;

abstract interface BitmapSource
{
  public abstract Bitmap create();
}
