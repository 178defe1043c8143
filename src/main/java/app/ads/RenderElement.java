package app.ads;

/**
 * One queued draw: a drawable at a position, ordered by depth (its layer). Positioned elements
 * move with item, the camera they were queued for.
 */
public final class RenderElement extends IndexedObject {

	public float x;
	public float y;
	public boolean positioned;
	public PositionedItem item;
	public Poolable drawable;

	public final void set(final Poolable drawable, final float x, final float y, final PositionedItem item) {
		this.drawable = drawable;
		this.x = x;
		this.y = y;
		this.item = item;
		this.positioned = item != null;
	}

	@Override
	public final void update(final float dt) {
	}

	@Override
	public final void reset() {
		super.reset();
		drawable = null;
		item = null;
		positioned = false;
		depth = 0;
	}
}
