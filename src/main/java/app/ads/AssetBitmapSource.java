/*
 * Defers decoding of an asset file into a Bitmap so BitmapLoader can call create again after an
 * out-of-memory error; each call reopens and decodes the asset through decodeAssetFile.
 */
package app.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

final class AssetBitmapSource
  implements BitmapSource
{
  final Context context;
  final String assetPath;
  final BitmapFactory.Options options;

  AssetBitmapSource(Context context, String assetPath, BitmapFactory.Options options)
  {
    this.context = context;
    this.assetPath = assetPath;
    this.options = options;
  }

  @Override
  public final Bitmap create()
  {
    return BitmapLoader.decodeAssetFile(this.context, this.assetPath, this.options);
  }
}
