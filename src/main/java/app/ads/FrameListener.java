/*
 * Renderer callbacks for surface creation and flagged redraws.
 */
package app.ads;

import javax.microedition.khronos.opengles.GL10;

public interface FrameListener {
	public void onSurfaceCreated(GL10 gl10);

	public void drawFlagged(GL10 gl10, boolean rescaling);
}
