/*
 * Callbacks on the GL thread for surface creation with its config, size changes, and each frame's
 * draw.
 */
package app.ads;

import javax.microedition.khronos.opengles.GL10;

/** Draws a GLSurfaceView's frames; called on its GL thread. */
public interface Renderer {

	void onSurfaceCreated(GL10 gl, GlConfig config);

	void onSurfaceChanged(GL10 gl, int width, int height);

	void onDrawFrame(GL10 gl);
}
