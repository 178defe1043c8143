/*
 * Drives a GLSurfaceView under Robolectric with a renderer that records each callback into a
 * queue, then checks the order of those callbacks. Nothing may arrive before a surface exists.
 * Once surfaceCreated and surfaceChanged have been called, the GL thread must report creation on a
 * thread named GlThread, then the size, then exactly one frame. After that, requestRender must
 * produce one more frame.
 */
package dk.lantevik.opengl;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.graphics.PixelFormat;

import app.ads.GlConfig;
import app.ads.Renderer;

@RunWith(RobolectricTestRunner.class)
public class GLSurfaceViewTest {

	/**
	 * The GL thread fills this queue and the test thread drains it, so a blocking queue carries
	 * the callbacks across threads in the order they happened.
	 */
	private final LinkedBlockingQueue<String> calls = new LinkedBlockingQueue<String>();

	private String next() throws InterruptedException {
		final String call = calls.poll(5, TimeUnit.SECONDS);
		// After five seconds with nothing arriving, a missing callback fails the assertion as the
		// string timeout instead of null.
		return call == null ? "timeout" : call;
	}

	@Test
	public void glThreadRendersOnceTheSurfaceExistsThenOnRequest() throws Exception {
		final GLSurfaceView view = new GLSurfaceView(RuntimeEnvironment.getApplication());
		view.setEGLConfigChooser(8, 8, 8, 8, false);
		view.setRenderer(new Renderer() {
			public void onSurfaceCreated(final GL10 gl, final GlConfig config) {
				calls.add("created " + config + " " + gl.glGetString(GL10.GL_VERSION) + (Thread.currentThread().getName().startsWith("GlThread") ? "" : " off thread"));
			}

			public void onSurfaceChanged(final GL10 gl, final int width, final int height) {
				calls.add("changed " + width + "x" + height);
			}

			public void onDrawFrame(final GL10 gl) {
				calls.add("draw");
			}
		});
		view.setRenderMode(0);
		// Setting the renderer alone must not start any callbacks; a 100 ms wait that stays empty
		// shows nothing ran.
		assertEquals(null, calls.poll(100, TimeUnit.MILLISECONDS));

		view.surfaceCreated(view.getHolder());
		view.surfaceChanged(view.getHolder(), PixelFormat.RGBA_8888, 480, 800);
		assertEquals("created RGBA8888 depth 0 stencil 0 OpenGL ES-CM 1.1", next());
		assertEquals("changed 480x800", next());
		assertEquals("draw", next());
		// An empty 100 ms wait after the first frame shows that, in render mode 0, no frame is
		// drawn until one is requested.
		assertEquals(null, calls.poll(100, TimeUnit.MILLISECONDS));

		view.requestRender();
		assertEquals("draw", next());
		view.onDetachedFromWindow();
	}
}
