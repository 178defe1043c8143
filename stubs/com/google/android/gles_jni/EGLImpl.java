// Stands for the device's EGL, which EGLContext.getEGL() hands out: one display, configs with the attributes asked for, contexts whose GL is GLImpl.INSTANCE.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL;

public class EGLImpl implements EGL10 {

	private static final EGLDisplay DISPLAY = new EGLDisplay() {
	};

	/** A config with exactly the attributes it was chosen with. */
	private static final class Config extends EGLConfig {
		final int[] spec;

		Config(final int[] spec) {
			this.spec = spec == null ? new int[] { EGL_NONE } : spec.clone();
		}

		int get(final int attribute) {
			for (int i = 0; i + 1 < spec.length && spec[i] != EGL_NONE; i += 2) {
				if (spec[i] == attribute) {
					return spec[i + 1];
				}
			}
			// An attribute missing from the spec reads as 0, while a real EGL config reports the
			// value it actually has.
			return 0;
		}
	}

	/**
	 * This always yields one config that echoes the request, with count 1 even for attributes no
	 * config could meet; EGL may return several configs or none.
	 */
	public boolean eglChooseConfig(final EGLDisplay display, final int[] attribs, final EGLConfig[] configs, final int size, final int[] count) {
		if (configs != null && size > 0) {
			configs[0] = new Config(attribs);
		}
		count[0] = 1;
		return true;
	}

	public boolean eglGetConfigAttrib(final EGLDisplay display, final EGLConfig config, final int attribute, final int[] value) {
		value[0] = ((Config) config).get(attribute);
		return true;
	}

	public boolean eglGetConfigs(final EGLDisplay display, final EGLConfig[] configs, final int size, final int[] count) {
		return eglChooseConfig(display, null, configs, size, count);
	}

	public EGLContext eglCreateContext(final EGLDisplay display, final EGLConfig config, final EGLContext share, final int[] attribs) {
		return new EGLContext() {
			@Override
			public GL getGL() {
				return GLImpl.INSTANCE;
			}
		};
	}

	public EGLSurface eglCreateWindowSurface(final EGLDisplay display, final EGLConfig config, final Object window, final int[] attribs) {
		return new EGLSurface() {
		};
	}

	public EGLSurface eglCreatePbufferSurface(final EGLDisplay display, final EGLConfig config, final int[] attribs) {
		return eglCreateWindowSurface(display, config, null, attribs);
	}

	public EGLSurface eglCreatePixmapSurface(final EGLDisplay display, final EGLConfig config, final Object pixmap, final int[] attribs) {
		return eglCreateWindowSurface(display, config, pixmap, attribs);
	}

	public EGLDisplay eglGetDisplay(final Object nativeDisplay) {
		return DISPLAY;
	}

	public boolean eglInitialize(final EGLDisplay display, final int[] version) {
		if (version != null) {
			version[0] = 1;
			version[1] = 4;
		}
		return true;
	}

	public int eglGetError() {
		return EGL_SUCCESS;
	}

	public String eglQueryString(final EGLDisplay display, final int name) {
		return "";
	}

	public EGLContext eglGetCurrentContext() {
		// This is always EGL_NO_CONTEXT, even after eglMakeCurrent; EGL returns the context that
		// is current on the calling thread.
		return EGL_NO_CONTEXT;
	}

	public EGLDisplay eglGetCurrentDisplay() {
		return DISPLAY;
	}

	public EGLSurface eglGetCurrentSurface(final int readDraw) {
		return EGL_NO_SURFACE;
	}

	public boolean eglMakeCurrent(final EGLDisplay display, final EGLSurface draw, final EGLSurface read, final EGLContext context) {
		return true;
	}

	public boolean eglSwapBuffers(final EGLDisplay display, final EGLSurface surface) {
		// a display shows a new frame every 16 ms; the swap waits for it
		try {
			Thread.sleep(16);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		return true;
	}

	public boolean eglCopyBuffers(final EGLDisplay display, final EGLSurface surface, final Object pixmap) {
		return true;
	}

	public boolean eglDestroyContext(final EGLDisplay display, final EGLContext context) {
		return true;
	}

	public boolean eglDestroySurface(final EGLDisplay display, final EGLSurface surface) {
		return true;
	}

	public boolean eglQueryContext(final EGLDisplay display, final EGLContext context, final int attribute, final int[] value) {
		return true;
	}

	public boolean eglQuerySurface(final EGLDisplay display, final EGLSurface surface, final int attribute, final int[] value) {
		// Nothing is written into value, whereas EGL fills in the queried width, height or other
		// attribute.
		return true;
	}

	public boolean eglTerminate(final EGLDisplay display) {
		return true;
	}

	public boolean eglReleaseThread() {
		return true;
	}

	public boolean eglWaitGL() {
		return true;
	}

	public boolean eglWaitNative(final int engine, final Object bindTarget) {
		return true;
	}
}
