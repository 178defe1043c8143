package dk.lantevik.opengl;

import android.content.Context;
import android.util.AttributeSet;

import app.ads.ResizeListener;

/**
 * Reduces the size of the render surface to a preferred maximum.
 */
public class GLSurfaceViewMaxSize extends GLSurfaceView {

	private int maxPreferredHeight;
	private ResizeListener sizeListener;
	/**
	 * Standard View inflation constructor used when this class is defined in a
	 * layout XML file.
	 */
	public GLSurfaceViewMaxSize(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Constructor for creating the view in code. */
	public GLSurfaceViewMaxSize(Context context) {
		super(context);
	}
	
	public void setMaxPreferredViewHeight(int height, ResizeListener listener){
		maxPreferredHeight = height;
		sizeListener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh){
		super.onSizeChanged(w, h, oldw, oldh);
		int width = getWidth();
		int height = getHeight();
		int min = Math.min(width, height);
		// Picks the smallest whole-pixel size k*min/j (j from 1 to 5) at least maxPreferredHeight
		// and below min. Example: 1280x720 with a maximum of 480: j=3 gives 2*240=480, so the
		// surface is fixed at 853x480.
		if(min > maxPreferredHeight){
			int smallest = min;
			for(int i=smallest,j=1;j<=5;j++){
				float factor = i / (float)j;
				float value = (int)Math.ceil(maxPreferredHeight / factor) * factor;
				if(value < smallest){
					double diff = Math.abs(value - (int)value);
					if(diff  < 0.001){
						// keep the smallest whole-pixel size found so far
						smallest = (int)value;
					}
				}
			}

			if(smallest > 1.5f*maxPreferredHeight){
				// too far above the preferred size: use the preferred size itself
				smallest = maxPreferredHeight;
			}

			int newWidth = Math.round(width * smallest/(float)min);
			int newHeight = Math.round(height * smallest/(float)min);
			getHolder().setFixedSize(newWidth, newHeight);
			if(sizeListener != null){
				// The listener gets the view's own size, not the reduced one, and only when a
				// reduction happens.
				sizeListener.rememberMaxSize(w, h);
			}
		}
	}
}
