/*
 * Pooled record of one draw request. set fills the drawable, position and viewport, and reset
 * clears them before the element goes back to its pool.
 */
package app.ads;

/**
 * One queued draw: a drawable at a position, ordered by depth (its layer). Positioned elements
 * move with viewport, the camera they were queued for.
 */
public final class RenderElement extends IndexedObject {

	public float x;
	public float y;
	public boolean positioned;
	public PositionedItem viewport;
	public Poolable drawable;

	public final void set(final Poolable drawable, final float x, final float y, final PositionedItem viewport) {
		this.drawable = drawable;
		this.x = x;
		this.y = y;
		this.viewport = viewport;
		// positioned is always derived here, so it agrees with viewport being non-null, and reset
		// keeps both cleared together.
		this.positioned = viewport != null;
	}

	@Override
	public final void update(final float dt) {
	}

	@Override
	public final void reset() {
		super.reset();
		drawable = null;
		viewport = null;
		positioned = false;
		depth = 0;
	}
}
