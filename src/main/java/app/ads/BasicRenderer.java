/*
 * Draws outlines by stretching one shared quad into four bars, each a fresh grid drawable from the
 * pool queued on Engine.renderQueue.
 */
package app.ads;

/** Outlines for layout debugging, drawn as four untextured bars. */
public final class BasicRenderer {

	/**
	 * One quad is shared by every bar; a bar only scales it, so the quad itself never changes.
	 */
	private final Quad unit = QuadFactory.createQuad(null, false);

	/** An outline of lineWidth inside the rectangle x, y, width, height (logical units). */
	public final void drawRect(final int color, final float lineWidth, final float x, final float y, final float width, final float height, final int z) {
		// Top and bottom bars span the full width, and the side bars span the full height, so the
		// corners are drawn twice.
		bar(color, x, y, width, lineWidth, z);
		bar(color, x, y + height - lineWidth, width, lineWidth, z);
		bar(color, x, y, lineWidth, height, z);
		// The right bar starts lineWidth before the right edge: with x 10, width 100 and lineWidth
		// 2 it starts at 108 and covers 108 to 110.
		bar(color, x + width - lineWidth, y, lineWidth, height, z);
	}

	private void bar(final int color, final float x, final float y, final float width, final float height, final int z) {
		// Each bar takes its own pooled drawable, so one outline queues four draws.
		final GridDrawable bar = Engine.drawables.gridPool.acquire();
		bar.setRenderState(unit);
		bar.setColor(color);
		bar.setScaleXY(width, height);
		Engine.renderQueue.draw(bar, x, y, z, false);
	}
}
