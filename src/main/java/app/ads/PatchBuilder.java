/*
 * Builds a nine-slice mesh from four vertex positions and four texture coordinates per axis. The
 * borders keep their texture size, shrunk proportionally when the length is smaller than the
 * border, and the middle stretches. An optional min/max scale clamps the horizontal positions and
 * maps those limits to texture u by interpolating over the position/u pairs. The static arrays are
 * reused on every call.
 */
package app.ads;

/**
 * Given a patch mesh with a border with a given UV border percentage, and a specified area, will return a stretched
 * version.
 * 
 */
public final class PatchBuilder {

	/**
	 * Filled with MutableVector2 at the first clamped call and then reused.
	 */
	private static final Vector2[] tempNodes = new Vector2[4];

	private static final float[] tempU = new float[4];
	private static final float[] tempV = new float[4];

	private static final float[] outU = new float[4];
	private static final float[] outV = new float[4];

	public static PatchMesh buildPatch(final UvRect boundaries, final PatchSource patchSource, final float width,
			final float height, final float minScale, final float maxScale) {
		patchSource.prepare();
		/*
		 *  +-----+-------+-----+
		 *  |  i  |  j    |  k  |
		 *  +-----+-------+-----+
		 *  | l   |  m    |  n  |
		 *  |     |       |     |
		 *  +-----+-------+-----+
		 *  |  o  |  p    |  q  |
		 *  +-----+-------+-----+
		*/
		final Quad nineRects = Quad.create(3, 3, true, null);
		// Example: length 50, border 20, bounds 0.25..0.75, scale 1 gives k=1, positions 0,5,45,50
		// and texture 0,0.25,0.75,1; with length 10, k=0.5 and positions become 0,2.5,7.5,10.
		computeCoords(PatchBuilder.outU, PatchBuilder.tempU, width, patchSource.borderX, patchSource.uvScaleX, boundaries.uStart, boundaries.uEnd);
		computeCoords(PatchBuilder.outV, PatchBuilder.tempV, height, patchSource.borderY, patchSource.uvScaleY, boundaries.vStart, boundaries.vEnd);
		final float[] u = PatchBuilder.outU;
		final float[] v = PatchBuilder.outV;
		final float[] texU = PatchBuilder.tempU;
		final float[] texV = PatchBuilder.tempV;
		// constraint min/max scale
		if ((minScale > 0) || (maxScale < 1.0f)) {
			// setup lerp nodes
			// Nodes are created once and reused.
			if (PatchBuilder.tempNodes[0] == null) {
				for (int i = 0; i < PatchBuilder.tempNodes.length; i++) {
					PatchBuilder.tempNodes[i] = new MutableVector2();
				}
			}
			for (int i = 0; i < PatchBuilder.tempNodes.length; i++) {
				PatchBuilder.tempNodes[i].set(u[i], texU[i]);
			}
			// Limits are fractions of width; e.g. width 100 with minScale 0.1 clamps any u below
			// 10 up to 10.
			final float minU = minScale * width;
			final float minTexU = MathUtils.interpolate(minU, tempNodes);
			final float maxU = maxScale * width;
			final float maxTexU = MathUtils.interpolate(maxU, tempNodes);
			for (int i = 0; i < 4; i++) {
				if (u[i] < minU) {
					u[i] = minU;
				} else if (u[i] > maxU) {
					u[i] = maxU;
				}
				if (texU[i] < minTexU) {
					texU[i] = minTexU;
				} else if (texU[i] > maxTexU) {
					texU[i] = maxTexU;
				}
			}
		}
		// Cell (x,y) spans entries x..x+1 and y..y+1, so four values per axis give three cells.
		for (int y = 0; y < 3; y++) {
			for (int x = 0; x < 3; x++) {
				nineRects.setUvRect(x, y, texU[x], texV[y], texU[x + 1], texV[y + 1]);
				nineRects.setRect(x, y, u[x], v[y], u[x + 1], v[y + 1]);
			}
		}
		return new PatchMesh(patchSource, nineRects);
		
	}

	private static void computeCoords(final float[] out, final float[] texOut, final float length, final float texBorder, final float texScale, final float boundsStart, final float boundsEnd) {
		texOut[0] = 0;
		texOut[1] = boundsStart;
		// Equals boundsEnd.
		texOut[2] = 1 - (1-boundsEnd);
		texOut[3] = 1;
		for (int i = 0; i < 4; i++) {
			texOut[i] *= texScale;
		}
		// k scales both borders down when the length cannot hold a full border.
		final float k = length < texBorder ? (length / texBorder) : 1.0f; 
		out[0] = 0;
		out[1] = boundsStart * texBorder * k; // u
		out[2] = length - (k * ((1 - boundsEnd) * texBorder)); // u2
		out[3] = length;
	}
}
