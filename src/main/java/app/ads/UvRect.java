/*
 * Immutable u and v bounds that PatchBuilder uses as the inner edges of its nine-slice texture
 * coordinates; both constructors take values in the same order.
 */
package app.ads;

public final class UvRect {
	final float uStart, uEnd, vStart, vEnd;

	/**
	 * @param data
	 *            float input values [uStart,uEnd,vStart,vEnd]
	 */
	public UvRect(final float[] data) {
		this.uStart = data[0];
		this.uEnd = data[1];
		this.vStart = data[2];
		this.vEnd = data[3];
	}

	public UvRect(final float uStart, final float uEnd, final float vStart, final float vEnd) {
		this.uStart = uStart;
		this.uEnd = uEnd;
		this.vStart = vStart;
		this.vEnd = vEnd;
	}
}
