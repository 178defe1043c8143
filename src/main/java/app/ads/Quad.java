/*
 * Draws a grid of rectangles with OpenGL ES 1.x. The constructor fills a fixed index buffer once.
 * setRect and setUvRect write four corners per cell, and apply binds the buffers and draws every
 * cell in one glDrawElements call. Only dynamic quads get a texture-coordinate buffer.
 */
package app.ads;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * A grid of cols x rows rectangles, each with its own corners and texture coordinates. With an
 * owning cache the buffers go to VBOs when the GL has them; otherwise they are drawn from client
 * memory.
 */
public final class Quad extends GlRenderState {

	private final int cols;
	private final int cells;
	private final FloatVertexBuffer positions;
	private final FloatVertexBuffer coords;
	private final IndexBuffer indices;
	private final boolean canTint;
	private final boolean alphaOnly;

	/** A quad whose texture coordinates can be set when dynamic. */
	public static Quad create(final int cols, final int rows, final boolean dynamic, final RenderObjectCache owner) {
		return new Quad(cols, rows, dynamic, true, false, owner);
	}

	public Quad(final int cols, final int rows, final boolean dynamic, final boolean canTint, final boolean alphaOnly) {
		this(cols, rows, dynamic, canTint, alphaOnly, null);
	}

	private Quad(final int cols, final int rows, final boolean dynamic, final boolean canTint, final boolean alphaOnly, final RenderObjectCache owner) {
		this.cols = cols;
		this.cells = cols * rows;
		this.canTint = canTint;
		this.alphaOnly = alphaOnly;
		// Each cell has four corners of two floats each, so it takes 8 floats, and a 3 x 2 grid
		// needs 48.
		positions = new FloatVertexBuffer(cells * 8, owner);
		coords = dynamic ? new FloatVertexBuffer(cells * 8, owner) : null;
		indices = new IndexBuffer(cells * 6, owner);
		// two triangles per cell: corners 0,1,2 and 0,2,3
		for (int i = 0; i < cells; i++) {
			// Vertex indexes are unsigned 16-bit to match GL_UNSIGNED_SHORT, so the grid can
			// address at most 16384 cells before i * 4 wraps.
			final char v = (char) (i * 4);
			indices.put3(i * 6, v, (char) (v + 1), (char) (v + 2));
			indices.put3(i * 6 + 3, v, (char) (v + 2), (char) (v + 3));
		}
	}

	/** Corners of cell (cx, cy): (left, top) to (right, bottom). */
	public final void setRect(final int cx, final int cy, final float left, final float top, final float right, final float bottom) {
		put(positions, cx, cy, left, top, right, bottom);
	}

	/** Texture coordinates of cell (cx, cy), in the same corner order as setRect. */
	public final void setUvRect(final int cx, final int cy, final float left, final float top, final float right, final float bottom) {
		// This needs a dynamic quad, because otherwise coords is null.
		put(coords, cx, cy, left, top, right, bottom);
	}

	/** Maps the first cell onto the part of the texture that its bitmap fills. */
	public final void setTexture(final PatchSource texture) {
		// Only cell 0 changes, and the range (0,0) to (uvScaleX, uvScaleY) leaves out the unused
		// rest of the texture.
		setUvRect(0, 0, 0, 0, texture.uvScaleX, texture.uvScaleY);
	}

	private void put(final FloatVertexBuffer buffer, final int cx, final int cy, final float left, final float top, final float right, final float bottom) {
		// Cells run row by row, so in a 3-column grid cell (1, 2) starts at (2 * 3 + 1) * 8 = 56.
		final int offset = (cy * cols + cx) * 8;
		// The corner order top-left, top-right, bottom-right, bottom-left is what the index
		// triangles 0,1,2 and 0,2,3 expect.
		buffer.put2(offset, left, top);
		buffer.put2(offset + 2, right, top);
		buffer.put2(offset + 4, right, bottom);
		buffer.put2(offset + 6, left, bottom);
	}

	@Override
	public final boolean canTint() {
		return canTint;
	}

	@Override
	public final boolean isAlphaOnly() {
		return alphaOnly;
	}

	@Override
	public final void apply(final GL10 gl, final boolean useTexture) {
		final boolean withTexture = useTexture && textured && coords != null;
		GlState.setVertexArray(true);
		GlState.setTexturing(withTexture);
		GlState.setTexCoordArray(withTexture);
		// The buffer-object path is taken only when every buffer it will read is uploaded. If any
		// one of them is missing, the whole draw uses client memory.
		if (gl instanceof GL11 && positions.isUploaded() && indices.isUploaded() && (!withTexture || coords.isUploaded())) {
			final GL11 gl11 = (GL11) gl;
			positions.flush(gl11);
			// With a buffer bound, the 0 is an offset into that buffer rather than a pointer.
			gl11.glVertexPointer(2, GL10.GL_FLOAT, 0, 0);
			if (withTexture) {
				coords.flush(gl11);
				gl11.glTexCoordPointer(2, GL10.GL_FLOAT, 0, 0);
			}
			indices.flush(gl11);
			gl11.glDrawElements(GL10.GL_TRIANGLES, cells * 6, GL10.GL_UNSIGNED_SHORT, 0);
			// Unbinding afterwards keeps later client-memory draws from having their pointers read
			// as buffer offsets.
			IndexBuffer.unbind(gl11);
			FloatVertexBuffer.unbind(gl11);
		} else {
			gl.glVertexPointer(2, GL10.GL_FLOAT, 0, positions.getBuffer());
			if (withTexture) {
				gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, coords.getBuffer());
			}
			gl.glDrawElements(GL10.GL_TRIANGLES, cells * 6, GL10.GL_UNSIGNED_SHORT, indices.getBuffer());
		}
	}

	/** Takes its buffers out of their cache. */
	public final void release() {
		positions.detach();
		if (coords != null) {
			coords.detach();
		}
		indices.detach();
	}
}
