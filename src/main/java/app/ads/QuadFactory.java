/*
 * Makes a single-cell unit-square Quad; dynamic quads also get full 0..1 UVs.
 */
package app.ads;

public final class QuadFactory {

	public static final Quad createQuad(final RenderObjectCache owner, final boolean dynamic) {
		final Quad quad = Quad.create(1, 1, dynamic, owner);
		quad.setRect(0, 0, 0f, 0f, 1f, 1f);
		if (dynamic) {
			quad.setUvRect(0, 0, 0f, 0f, 1f, 1f);
		}
		return quad;
	}
}
