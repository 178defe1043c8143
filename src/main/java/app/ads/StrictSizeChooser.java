/*
 * Narrows ComponentSizeChooser so that a config passes only when it passes the base test and its
 * depth and stencil sizes match the requested ones exactly.
 */
package app.ads;

import dk.lantevik.opengl.GLSurfaceView;

/** Chooses the first config with exactly the given color, stencil and depth sizes. */
public final class StrictSizeChooser extends ComponentSizeChooser {

	public StrictSizeChooser(final GLSurfaceView view, final int redSize, final int greenSize, final int blueSize,
			final int alphaSize, final int stencilSize, final int depthSize) {
		super(view, redSize, greenSize, blueSize, alphaSize, stencilSize, depthSize);
	}

	@Override
	protected boolean accepts(final int r, final int g, final int b, final int a, final int depth, final int stencil) {
		// The constructor takes stencil before depth, but accepts takes depth before stencil.
		// Example: asking for depth 16 and stencil 0 rejects a config with depth 24.
		return super.accepts(r, g, b, a, depth, stencil) && depth == depthSize && stencil == stencilSize;
	}
}
