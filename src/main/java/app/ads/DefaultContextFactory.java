/*
 * Implements EglContextFactory for one view. The client version is read from the view on every
 * createContext, so the next context follows the view's current setting. destroyContext turns a
 * failed destroy into a RuntimeException that carries the EGL error code.
 */
package app.ads;

import dk.lantevik.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

/** Creates a context of the view's EGL client version, sharing objects with shareContext if given. */
public final class DefaultContextFactory implements EglContextFactory {

	/**
	 * EGL10 lacks this attribute key, so it is declared here.
	 */
	private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;

	private final GLSurfaceView view;
	private final EGLContext shareContext;

	public DefaultContextFactory(final GLSurfaceView view, final EGLContext shareContext) {
		this.view = view;
		this.shareContext = shareContext;
	}

	@Override
	public EGLContext createContext(final EGL10 egl, final EGLDisplay display, final EGLConfig config) {
		final int version = GLSurfaceView.getEGLContextClientVersion(view);
		// A version of 0 means none was set, and null attributes leave the choice to EGL's
		// default; a version of 2 gives the list {key, 2, EGL_NONE}.
		final int[] attribs = version == 0 ? null : new int[] { EGL_CONTEXT_CLIENT_VERSION, version, EGL10.EGL_NONE };
		// EGL_NO_CONTEXT stands for no sharing; otherwise textures and buffers are shared with
		// shareContext.
		return egl.eglCreateContext(display, config, shareContext == null ? EGL10.EGL_NO_CONTEXT : shareContext, attribs);
	}

	@Override
	public void destroyContext(final EGL10 egl, final EGLDisplay display, final EGLContext context) {
		if (!egl.eglDestroyContext(display, context)) {
			// eglGetError is read right after the failure so the message carries that call's error
			// code.
			throw new RuntimeException("eglDestroyContext failed: " + egl.eglGetError());
		}
	}
}
