/*
 * Immutable record of the six component sizes of a chosen EGL config, with a compact text form for
 * logs.
 */
package app.ads;

/** Component sizes of the EGL config the GL thread chose. */
public final class GlConfig {

	public final int redSize, greenSize, blueSize, alphaSize, depthSize, stencilSize;

	public GlConfig(final int redSize, final int greenSize, final int blueSize, final int alphaSize,
			final int depthSize, final int stencilSize) {
		this.redSize = redSize;
		this.greenSize = greenSize;
		this.blueSize = blueSize;
		this.alphaSize = alphaSize;
		this.depthSize = depthSize;
		this.stencilSize = stencilSize;
	}

	@Override
	public String toString() {
		// Sizes are joined without separators: 8,8,8,8 with depth 16 and stencil 0 gives "RGBA8888
		// depth 16 stencil 0", and 5,6,5,0 gives "RGBA5650".
		return "RGBA" + redSize + greenSize + blueSize + alphaSize + " depth " + depthSize + " stencil " + stencilSize;
	}
}
