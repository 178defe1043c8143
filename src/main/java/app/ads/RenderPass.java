/*
 * Double-buffers render elements. Callers add to collecting, and flip moves those elements into a
 * depth-sorted drawing array.
 */
package app.ads;

/**
 * Collects a frame's elements; flip hands them over for drawing in layer order and gives the
 * elements and drawables of the frame drawn before back to their pools.
 */
public final class RenderPass {

	private static final DepthComparator comparator = new DepthComparator();

	private final ObjectArray<RenderElement> collecting;
	private final ObjectArray<RenderElement> drawing = new ObjectArray<RenderElement>(256, false, RenderElement.class);

	RenderPass(final ObjectArray<RenderElement> collecting) {
		this.collecting = collecting;
		drawing.setComparator(comparator);
	}

	public final void add(final RenderElement element) {
		collecting.add(element);
	}

	public final void flip() {
		for (int i = 0; i < drawing.count; i++) {
			final RenderElement element = drawing.items[i];
			// The drawable is released while the element still refers to it, since the element's
			// reset clears that reference.
			element.drawable.release();
			element.release();
		}
		drawing.clear();
		// Elements are moved by reference, and collecting is then emptied for the next frame.
		drawing.addAll(collecting);
		collecting.clear();
		drawing.sort();
	}

	public final ObjectArray<RenderElement> drain() {
		// This is the live array, which the next flip clears.
		return drawing;
	}
}
