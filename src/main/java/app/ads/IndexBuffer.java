/*
 * Holds triangle indices as chars in direct native-order memory and mirrors them in a GL element
 * buffer object. upload creates and fills the buffer once. flush rebinds it before a draw and
 * resends everything after put3 has marked it dirty, and unbind clears the binding afterwards.
 * deleteBuffer frees the GL name, while invalidate only forgets it, so the next upload creates a
 * new one.
 */
package app.ads;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.CharBuffer;

import javax.microedition.khronos.opengles.GL11;

/**
 * 16-bit index buffer in direct, native-order memory for GL_ELEMENT_ARRAY_BUFFER. It registers
 * with its owner only when capacity is positive.
 */
public final class IndexBuffer extends GlBuffer {

	private final CharBuffer data;
	private final int capacity;
	protected boolean uploaded;
	protected boolean dirty = true;
	private int bufferId;
	/**
	 * Static, so it is shared by every instance on whichever thread makes GL calls.
	 */
	protected static int[] tmpIds = new int[1];

	public IndexBuffer(final int capacity, RenderObjectCache owner) {
		this.capacity = capacity;
		// 2 bytes per char. Capacity 0 leaves data null, and upload skips such a buffer.
		this.data = capacity > 0 ? ByteBuffer.allocateDirect(2 * capacity).order(ByteOrder.nativeOrder())
				.asCharBuffer() : null;
		if ((capacity > 0) && (owner != null)) {
			owner.add(this);
		}
		this.owner = owner;
	}

	@Override
	protected final void upload(final GL11 gl) {
		// Uploads at most once, until deleteBuffer or invalidate clears uploaded.
		if ((capacity > 0) && enabled && (!uploaded)) {
			gl.glGenBuffers(1, tmpIds, 0);
			bufferId = tmpIds[0];
			gl.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, bufferId);
			// Size in bytes, e.g. capacity 300 gives 600. The binding is cleared afterwards.
			gl.glBufferData(GL11.GL_ELEMENT_ARRAY_BUFFER, 2 * capacity, data.position(0), GL11.GL_STATIC_DRAW);
			dirty = false;
			uploaded = true;
			gl.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, 0);
		}
	}

	@Override
	protected final void deleteBuffer(final GL11 gl) {
		if (uploaded) {
			tmpIds[0] = bufferId;
			gl.glDeleteBuffers(1, tmpIds, 0);
			bufferId = 0;
			uploaded = false;
		}
	}

	@Override
	protected final void invalidate() {
		// Forgets the buffer name without calling GL, so the next upload generates a new one.
		uploaded = false;
		bufferId = 0;
	}

	/**
	 * offset counts chars, not triangles: triangle n starts at 3n, so the third triangle starts at
	 * offset 6. Absolute puts leave the buffer's position unchanged.
	 */
	public final void put3(final int offset, final char x, final char y, final char z) {
		data.put(offset, x);
		data.put(offset + 1, y);
		data.put(offset + 2, z);
		dirty = true;
	}

	public final Buffer getBuffer() {
		// Rewinds to position 0 so GL reads from the first index.
		return data.position(0);
	}

	/**
	 * Leaves the buffer bound for the draw call, and resends the whole contents when dirty. unbind
	 * clears the binding.
	 */
	public final void flush(final GL11 gl) {
		// bufferId stays 0 until upload has run, and binding 0 leaves no element buffer bound.
		// When dirty, the full capacity is resent, whichever indices put3 changed.
		gl.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, bufferId);
		if (dirty) {
			gl.glBufferSubData(GL11.GL_ELEMENT_ARRAY_BUFFER, 0, 2 * capacity, data.position(0));
			dirty = false;
		}
	}

	public static void unbind(final GL11 gl) {
		gl.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, 0);
	}

	protected final boolean isUploaded() {
		return uploaded;
	}
}
