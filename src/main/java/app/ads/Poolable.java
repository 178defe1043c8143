/*
 * Base for drawables kept in an ObjectPool. setPool records the owning pool in the inherited
 * field, reset does nothing by default, and subclasses implement draw.
 */
package app.ads;

/**
 * A pooled drawable. draw gets its position in logical units, the camera zoom and the screen
 * pixels per logical unit.
 */
public abstract class Poolable extends PoolableObject {

	/** Brightness factor applied to every drawable's color during a frame. */
	public static float globalScale = 1;

	@Override
	public void reset() {
	}

	public final void setPool(final ObjectPool<?> pool) {
		this.pool = pool;
	}

	public abstract void draw(float x, float y, float pixelSize, float pixelScaleX, float pixelScaleY);
}
