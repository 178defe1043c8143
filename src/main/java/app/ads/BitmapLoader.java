/*
 * Creates bitmaps from resources, from assets or at blank dimensions. Each job is wrapped in a
 * BitmapSource so createWithGcRetry can run it, collect garbage once after an OutOfMemoryError and
 * try again. A decoder that returns null is treated as a BadInstallException unless only bounds
 * were requested.
 */
package app.ads;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import dk.lantevik.trace.BadInstallException;

import java.io.IOException;
import java.io.InputStream;

public final class BitmapLoader
{
  /**
   * Shared by every decodeResourceCompat call; the static block sets inScaled to false so
   * resources decode without density scaling.
   */
  static final BitmapFactory.Options decodeOptions;
  public static final Bitmap.Config argbConfig = Bitmap.Config.ARGB_8888;
  public static final Bitmap.Config rgbConfig = Bitmap.Config.RGB_565;

  public static Bitmap.Config getBitmapConfig(Bitmap bitmap) {
    // getConfig can return null, and the config is then inferred from hasAlpha: ARGB_8888 with
    // alpha, RGB_565 without.
    if (bitmap.getConfig() == null) {
      return bitmap.hasAlpha() ? argbConfig : rgbConfig;
    }
    return bitmap.getConfig();
  }

  public static Canvas clearDensity(Canvas canvas) {
    // With DENSITY_NONE, drawing onto this canvas is not density-scaled.
    canvas.setDensity(Bitmap.DENSITY_NONE);
    return canvas;
  }

  private static Bitmap createWithGcRetry(BitmapSource source)
  {
    // There is only one retry: a second OutOfMemoryError from create is not caught and reaches the
    // caller.
    try {
      return source.create();
    } catch (OutOfMemoryError e) {
      Logger.warn("PriveMex", "Was out of memory, will retry bitmap allocation after GC: ", e);

      System.gc(); System.gc();

      return source.create();
    }
  }

  public static Bitmap createBitmap(int width, int height, Bitmap.Config config)
  {
    return createWithGcRetry(new BlankBitmapSource(width, height, config));
  }

  public static Bitmap decodeResource(Resources resources, int resId, BitmapFactory.Options options)
  {
    if (resources == null) {
      throw new IllegalStateException("Resources was null");
    }
    Bitmap bitmap = createWithGcRetry(new ResourceBitmapSource(resources, resId, options));

    // BitmapFactory returns null when inJustDecodeBounds is set, so null is an error only for a
    // full decode.
    if ((bitmap == null) && (!options.inJustDecodeBounds)) {
      throw new BadInstallException("resource 0x" + Integer.toHexString(resId) + " decoded to a null bitmap, " + 
        options.inJustDecodeBounds);
    }
    return bitmap;
  }

  /**
   * The argument order differs from decodeAssetFile, which takes the context first.
   */
  public static Bitmap decodeAsset(String filename, BitmapFactory.Options inOptions, Context context)
  {
    Bitmap bitmap = createWithGcRetry(new AssetBitmapSource(context, filename, inOptions));

    if ((bitmap == null) && (!inOptions.inJustDecodeBounds)) {
      throw new BadInstallException("resource " + filename + " decoded to a null bitmap, " + 
        inOptions.inJustDecodeBounds);
    }
    return bitmap;
  }

  public static Bitmap decodeAssetFile(Context context, String filename, BitmapFactory.Options inOptions)
  {
    // try-with-resources closes the stream after decoding, and an IOException from closing is
    // wrapped as well.
    try (InputStream in = openAsset(context, filename)) {
      return BitmapFactory.decodeStream(in, null, inOptions);
    } catch (IOException e) {
      throw new RuntimeException("couldnt decode " + filename, e);
    }
  }

  /**
   * Any IOException when opening the asset, such as for a missing file, becomes an unchecked
   * RuntimeException.
   */
  public static InputStream openAsset(Context context, String filename) {
    AssetManager assets = context.getAssets();
    try {
      return assets.open(filename);
    } catch (IOException e) {
      throw new RuntimeException("couldnt decode " + filename, e);
    }
  }

  public static Bitmap decodeResourceCompat(Resources resources, int resId)
  {
    if (resources == null) {
      throw new IllegalStateException("Resources was null");
    }

    Bitmap bitmap = createWithGcRetry(new CompatResourceBitmapSource(resources, resId));

    // No bounds-only mode is possible here, unlike decodeResource, so every null result is an
    // error.
    if (bitmap == null) {
      throw new BadInstallException("resource 0x" + Integer.toHexString(resId) + " decoded to a null bitmap, " + 
        decodeOptions.inJustDecodeBounds);
    }
    return bitmap;
  }

  static
  {
    decodeOptions = new BitmapFactory.Options();
    decodeOptions.inScaled = false;
  }
}
