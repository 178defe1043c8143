/*
 * Holds a fixed number of floats for a GL array buffer and mirrors them into a GPU buffer object.
 * With an owner cache, the data lives in a plain float array wrapped by a FloatBuffer, and the
 * object registers with that cache. Without an owner, the data lives in a native-order direct
 * buffer. upload creates and fills the GPU buffer once, and put2 writes float pairs and widens a
 * dirty range. flush then sends that range, or a prefix of the data, to the bound buffer.
 */
package app.ads;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL11;

public final class FloatVertexBuffer extends GlBuffer {

	private FloatBuffer buffer;
	private float[] floats;
	private final int capacity;
	/**
	 * Shared by every instance as the one-element id array for glGenBuffers and glDeleteBuffers.
	 */
	protected static int[] tmpIds = new int[1];

	protected boolean uploaded;
	protected boolean dirty = true;
	private int bufferId;
	/**
	 * MAX_VALUE/MIN_VALUE form an empty range, so the first min/max replaces both; indices are
	 * floats, end exclusive.
	 */
	private int dirtyStart = Integer.MAX_VALUE;
	private int dirtyEnd = Integer.MIN_VALUE;
	/**
	 * Caps a partial upload at 32 floats; scratchBuffer wraps the same array, so filling scratch
	 * fills the buffer sent to GL.
	 */
	private final static float[] scratch = new float[32];
	private final static FloatBuffer scratchBuffer = FloatBuffer.wrap(scratch);

	public FloatVertexBuffer(final int capacity, RenderObjectCache owner) {
		this.capacity = capacity;
		FloatBuffer buffer = null;
		if (owner != null) {
			// array based implementation
			floats = new float[capacity];
			buffer = FloatBuffer.wrap(floats);
		} else {
			floats = null;
			// With no owner and capacity 0, buffer stays null.
			if (capacity > 0) {
				buffer = ByteBuffer.allocateDirect(4 * capacity).order(ByteOrder.nativeOrder()).asFloatBuffer();
			}
		}
		this.buffer = buffer;
		if ((capacity > 0) && (owner != null)) {
			owner.add(this);
		}
		this.owner = owner;
	}

	@Override
	protected final void upload(final GL11 gl) {
		// Runs once until deleteBuffer or invalidate clears uploaded; the size argument is in
		// bytes, 4 per float.
		if ((capacity > 0) && (enabled) && !uploaded) {
			gl.glGenBuffers(1, tmpIds, 0);
			bufferId = tmpIds[0];
			gl.glBindBuffer(GL11.GL_ARRAY_BUFFER, bufferId);
			gl.glBufferData(GL11.GL_ARRAY_BUFFER, 4 * capacity, buffer.position(0), GL11.GL_STATIC_DRAW);
			dirty = false;
			uploaded = true;
			dirtyStart = Integer.MAX_VALUE;
			dirtyEnd = Integer.MIN_VALUE;
			gl.glBindBuffer(GL11.GL_ARRAY_BUFFER, 0);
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
		uploaded = false;
		bufferId = 0;
	}

	public final void put2(final int offset, final float x, final float y) {
		if (floats != null) {
			floats[offset] = x;
			floats[offset + 1] = y;
		} else {
			buffer.put(offset, x);
			buffer.put(offset + 1, y);
		}
		// Before the first upload, the whole content is sent anyway, so no range is tracked; e.g.
		// put2(120, …) on an empty range gives 120..122.
		if (uploaded) {
			dirtyStart = Math.min(offset, dirtyStart);
			dirtyEnd = Math.max(offset + 2, dirtyEnd);
		}
		dirty = true;
	}

	/**
	 * Copies the array into a new direct buffer and drops the array, so later put2 calls write to
	 * the direct buffer and flush takes the full path.
	 */
	public final Buffer getBuffer() {
		if (floats != null) {
			// switch to nio implementation
			this.buffer = ByteBuffer.allocateDirect(4 * capacity).order(ByteOrder.nativeOrder()).asFloatBuffer();
			buffer.put(floats);
			buffer.position(0);
			floats = null;
		}
		return buffer.position(0);
	}

	public final void flush(final GL11 gl) {
		// Leaves bufferId bound; unbind restores 0.
		gl.glBindBuffer(GL11.GL_ARRAY_BUFFER, bufferId);
		if (dirty) {
			final int end = dirtyEnd;
			final int start = dirtyStart;
			final int count = end - start;
			// small change beyond the first 100 floats: upload only the changed range
			if ((floats != null) && (count <= scratch.length) && (start > 100)) {
				// Example: range 120..126 gives count 6, copied to scratch and sent as 24 bytes at
				// byte offset 480.
				for (int i = 0; i < count; i++) {
					scratch[i] = floats[i + start];
				}
				gl.glBufferSubData(GL11.GL_ARRAY_BUFFER, start * 4, count * 4, scratchBuffer);
			} else {
				// Otherwise sends floats 0..end from the start of the buffer, covering every
				// earlier change as well.
				gl.glBufferSubData(GL11.GL_ARRAY_BUFFER, 0, end * 4, buffer.position(0));
			}
			dirty = false;
			dirtyStart = Integer.MAX_VALUE;
			dirtyEnd = Integer.MIN_VALUE;
		}
	}

	public static void unbind(final GL11 gl) {
		gl.glBindBuffer(GL11.GL_ARRAY_BUFFER, 0);
	}

	protected final boolean isUploaded() {
		return uploaded;
	}
}
