/*
 * Picks an EGL config in two steps. It builds an attribute list from the requested sizes and lets
 * EGL count and fetch the matching configs. It then returns the first of those whose queried sizes
 * pass accepts. Subclasses may override accepts to change the test. The public constructor derives
 * the depth from a flag and fixes stencil at 0.
 */
package app.ads;

import dk.lantevik.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Chooses the first config with exactly the given color sizes and at least the given depth and
 * stencil sizes.
 */
public class ComponentSizeChooser implements EglConfigChooser {

	/**
	 * EGL10 has no constant for this renderable-type bit, so it is declared here.
	 */
	private static final int EGL_OPENGL_ES2_BIT = 4;

	private final GLSurfaceView view;
	protected final int redSize, greenSize, blueSize, alphaSize, depthSize, stencilSize;

	public ComponentSizeChooser(final GLSurfaceView view, final int redSize, final int greenSize, final int blueSize,
			final int alphaSize, final boolean needDepth) {
		// The protected constructor takes stencil before depth, so needDepth true gives stencil 0
		// and depth 16, and false gives 0 for both.
		this(view, redSize, greenSize, blueSize, alphaSize, 0, needDepth ? 16 : 0);
	}

	protected ComponentSizeChooser(final GLSurfaceView view, final int redSize, final int greenSize, final int blueSize,
			final int alphaSize, final int stencilSize, final int depthSize) {
		this.view = view;
		this.redSize = redSize;
		this.greenSize = greenSize;
		this.blueSize = blueSize;
		this.alphaSize = alphaSize;
		this.stencilSize = stencilSize;
		this.depthSize = depthSize;
	}

	@Override
	public EGLConfig chooseConfig(final EGL10 egl, final EGLDisplay display) {
		final boolean es2 = GLSurfaceView.getEGLContextClientVersion(view) == 2;
		// Without client version 2 the key slot becomes EGL_NONE, which ends the list there, so
		// the ES2 bit and the final EGL_NONE are then ignored.
		final int[] spec = { EGL10.EGL_RED_SIZE, redSize, EGL10.EGL_GREEN_SIZE, greenSize, EGL10.EGL_BLUE_SIZE, blueSize,
				EGL10.EGL_ALPHA_SIZE, alphaSize, EGL10.EGL_DEPTH_SIZE, depthSize, EGL10.EGL_STENCIL_SIZE, stencilSize,
				es2 ? EGL10.EGL_RENDERABLE_TYPE : EGL10.EGL_NONE, EGL_OPENGL_ES2_BIT, EGL10.EGL_NONE };
		final int[] count = new int[1];
		// The first call passes no array and only counts matches; a failed call or zero matches
		// throws before anything is allocated.
		if (!egl.eglChooseConfig(display, spec, null, 0, count) || count[0] <= 0) {
			throw new IllegalArgumentException("No configs match configSpec");
		}
		final EGLConfig[] configs = new EGLConfig[count[0]];
		// The second call fills an array sized from the first count.
		egl.eglChooseConfig(display, spec, configs, configs.length, count);
		final int[] value = new int[1];
		// EGL treats color sizes as minimums, so this loop is where an exact color match is
		// enforced; the order in which EGL returned the configs decides which exact match wins.
		for (final EGLConfig config : configs) {
			if (accepts(attrib(egl, display, config, EGL10.EGL_RED_SIZE, value),
					attrib(egl, display, config, EGL10.EGL_GREEN_SIZE, value),
					attrib(egl, display, config, EGL10.EGL_BLUE_SIZE, value),
					attrib(egl, display, config, EGL10.EGL_ALPHA_SIZE, value),
					attrib(egl, display, config, EGL10.EGL_DEPTH_SIZE, value),
					attrib(egl, display, config, EGL10.EGL_STENCIL_SIZE, value))) {
				return config;
			}
		}
		// Reached when EGL matched configs but none had exactly the requested color sizes, for
		// example only 8888 configs when 565 was asked for.
		throw new IllegalArgumentException("No config chosen");
	}

	protected boolean accepts(final int r, final int g, final int b, final int a, final int depth, final int stencil) {
		// Colors must match exactly, while depth and stencil need only be at least as large. A
		// request of 5,6,5,0 with depth 16 accepts 5,6,5,0 with depth 24 and stencil 8, but
		// rejects 8,8,8,8.
		return r == redSize && g == greenSize && b == blueSize && a == alphaSize && depth >= depthSize && stencil >= stencilSize;
	}

	static int attrib(final EGL10 egl, final EGLDisplay display, final EGLConfig config, final int attribute, final int[] value) {
		// A failed query reads as 0, so it fails a required nonzero depth but still matches a
		// requested color size of 0.
		return egl.eglGetConfigAttrib(display, config, attribute, value) ? value[0] : 0;
	}
}
