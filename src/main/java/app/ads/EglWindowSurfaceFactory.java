/*
 * Paired hooks for a view's window surface; DefaultWindowSurfaceFactory implements them over an
 * attribute list fixed at construction.
 */
package app.ads;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/** Creates and destroys a GL view's EGL window surface. */
public interface EglWindowSurfaceFactory {

	/** Returns null when the surface cannot be created. */
	EGLSurface createWindowSurface(EGL10 egl, EGLDisplay display, EGLConfig config, Object nativeWindow);

	void destroySurface(EGL10 egl, EGLDisplay display, EGLSurface surface);
}
