/*
 * Double-buffers touch events between the UI thread and the GL thread. handleTouch appends to the
 * pending arrays under the lock. process swaps the pending and public arrays under the same lock,
 * so the UI thread can keep writing while the subclass's dispatch reads count, actions, positions
 * and the view size without locking.
 */
package app.ads;

import android.view.MotionEvent;

/**
 * Touches taken on the UI thread and handed to the GL thread. handleTouch buffers them under a
 * lock; process, on the GL thread, takes the buffered ones and dispatches them from count,
 * actions and the positions (view pixels, y up from the bottom).
 */
public abstract class InputBuffer {

	private static final int CAPACITY = 32;

	public int count;
	public int[] actions = new int[CAPACITY];
	public float[] xPositions = new float[CAPACITY];
	public float[] yPositions = new float[CAPACITY];
	public int viewWidth;
	public int viewHeight;

	private final Object lock = new Object();
	private int pendingCount;
	private int[] pendingActions = new int[CAPACITY];
	private float[] pendingX = new float[CAPACITY];
	private float[] pendingY = new float[CAPACITY];
	private int pendingWidth;
	private int pendingHeight;

	public abstract void dispatch();

	/** UI thread. Touches past the buffer's size before the next frame are dropped. */
	public final void handleTouch(final MotionEvent event, final int width, final int height) {
		synchronized (lock) {
			if (pendingCount < CAPACITY) {
				pendingActions[pendingCount] = event.getActionMasked();
				pendingX[pendingCount] = event.getX();
				// Flips y so that 0 is the bottom edge; e.g. with height 800, a touch at y 100
				// becomes 700.
				pendingY[pendingCount] = height - event.getY();
				pendingCount++;
				// The view size comes from the latest buffered touch; without new touches, process
				// keeps the previous pending size.
				pendingWidth = width;
				pendingHeight = height;
			}
		}
	}

	/** GL thread: dispatches the touches buffered since the last call. */
	public final void process() {
		synchronized (lock) {
			// Swapping the arrays instead of copying avoids allocation each frame, and the
			// swapped-out arrays are overwritten from index 0 because pendingCount is reset.
			final int[] freeActions = actions;
			final float[] freeX = xPositions;
			final float[] freeY = yPositions;
			actions = pendingActions;
			xPositions = pendingX;
			yPositions = pendingY;
			pendingActions = freeActions;
			pendingX = freeX;
			pendingY = freeY;
			count = pendingCount;
			pendingCount = 0;
			viewWidth = pendingWidth;
			viewHeight = pendingHeight;
		}
		dispatch();
		// Zeroed after dispatch, so later reads see no touches until the next process.
		count = 0;
	}

	/** Drops the buffered touches. */
	public final void discard() {
		synchronized (lock) {
			pendingCount = 0;
		}
	}

	public final void refresh() {
		process();
	}

	public final void flush() {
		discard();
	}
}
