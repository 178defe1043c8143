/*
 * Wraps eglCreateWindowSurface and eglDestroySurface with one attribute list fixed at
 * construction. Creation turns an IllegalArgumentException into a logged warning and a null
 * return, which callers must check. Any other exception from creation passes through unchanged.
 */
package app.ads;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/** Creates a window surface with the given EGL attributes (null for none). */
public final class DefaultWindowSurfaceFactory implements EglWindowSurfaceFactory {

	private final int[] attribs;

	public DefaultWindowSurfaceFactory(final int[] attribs) {
		this.attribs = attribs;
	}

	@Override
	public EGLSurface createWindowSurface(final EGL10 egl, final EGLDisplay display, final EGLConfig config, final Object nativeWindow) {
		try {
			return egl.eglCreateWindowSurface(display, config, nativeWindow, attribs);
		} catch (final IllegalArgumentException e) {
			// the window's surface went away meanwhile
			Logger.warn("GlThread", "eglCreateWindowSurface", e);
			return null;
		}
	}

	@Override
	public void destroySurface(final EGL10 egl, final EGLDisplay display, final EGLSurface surface) {
		// The boolean result of eglDestroySurface is not checked, so a failed destroy goes
		// unreported.
		egl.eglDestroySurface(display, surface);
	}
}
