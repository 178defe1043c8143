package dk.lantevik.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.privemex.flappyowlgame.R;

import app.ads.BitmapLoader;

/**
 * Draws one bitmap resource over whatever super.draw paints, scaled to the view size according to
 * scaleType.
 */
public class LoadingImageView extends ImageViewCheckDrawn {

	public enum ScaleType {
		/**
		 * Scale image to fit target in full,  even if there are blank space on sides.
		 */
		FIT,

		/**
		 * Image will be scaled to match exact screen height, will be centered and poke out. Image will be centered
		 * horizontally.
		 */
		MATCH_HEIGHT_CENTERCROP,

		/**
		 * Image will be scaled to match exact screen width and will be aligned to TOP.
		 */
		MATCH_WIDTH_ALIGNTOP,

		/**
		 * Image will be scaled to match exact screen width and will be aligned to BOTTOM.
		 */
		MATCH_WIDTH_ALIGNBOTTOM,

		/**
		 * Image will be scaled to match exact screen width and will be centered vertically.
		 */
		MATCH_WIDTH_CENTERCROP,
	}

	private final Context context;

	private int viewWidth;
	private int viewHeight;

	private ScaleType scaleType = ScaleType.MATCH_WIDTH_ALIGNTOP;
	private int imageResId;

	public LoadingImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public LoadingImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public LoadingImageView(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Zero sizes are ignored, so draw keeps the last nonzero size instead of scaling the image
		// down to nothing.
		if (w == 0 || h == 0) {
			return;
		}

		viewWidth = w;
		viewHeight = h;

		imageResId = R.raw.loadingimage_720;
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);

		Bitmap loadingImage = BitmapLoader.decodeResourceCompat(context.getResources(),
				imageResId);

		// DENSITY_NONE turns off canvas density scaling, so bitmap pixels map one to one onto view
		// pixels and the matrix is the only scaling.
		canvas.setDensity(Bitmap.DENSITY_NONE);
		Paint paint = new Paint();
		paint.setDither(true);
		// An exact height and at least the view width need no scaling. The x offset is zero or
		// negative and crops both sides equally, e.g. view 600 and image 720 give -60.
		boolean drawSimple = viewHeight == loadingImage.getHeight() && viewWidth <= loadingImage.getWidth();
		if (drawSimple) {
			// Draw directly - no stretch
			canvas.drawBitmap(loadingImage, (getWidth() - loadingImage.getWidth()) / 2, 0, paint);
		} else {
			paint.setFilterBitmap(true);
			Matrix matrix = new Matrix();

			float scaleX = 1f;
			float scaleY = 1f;
			float translateX = 0f;
			float translateY = 0f;
			switch (scaleType) {
				case FIT:
					scaleX = (float) viewWidth / loadingImage.getWidth();
					scaleY = (float) viewHeight / loadingImage.getHeight();
					break;

				case MATCH_HEIGHT_CENTERCROP:
					// Example: image 720x800 and view 1000x1200 give scale 1.5, a scaled width of
					// 1080 and translateX -40.
					scaleY = scaleX = (float) viewHeight / loadingImage.getHeight();
					translateX = (viewWidth - loadingImage.getWidth() * scaleX) / 2f;
					break;

				case MATCH_WIDTH_ALIGNBOTTOM:
					scaleX = scaleY = (float) viewWidth / loadingImage.getWidth();
					// The bottom edges line up. The value is negative when the scaled image is
					// taller than the view, which crops the top.
					translateY = viewHeight - loadingImage.getHeight() * scaleY;
					break;

				case MATCH_WIDTH_ALIGNTOP:
					scaleX = scaleY = (float) viewWidth / loadingImage.getWidth();
					break;

				case MATCH_WIDTH_CENTERCROP:
					scaleX = scaleY = (float) viewWidth / loadingImage.getWidth();
					translateY = (viewHeight - loadingImage.getHeight() * scaleY) / 2f;
					break;
			}

			// Scale is applied before translate, so the translate values are in view pixels, not
			// image pixels.
			matrix.postScale(scaleX, scaleY);
			matrix.postTranslate(translateX, translateY);
			canvas.drawBitmap(loadingImage, matrix, paint);
		}

		// Every draw decodes its own bitmap and frees it here, after drawing, so none is kept
		// between draws.
		loadingImage.recycle();
	}

	public void setLoadingImageScaleType(ScaleType scaleType) {
		this.scaleType = scaleType;
	}
}
