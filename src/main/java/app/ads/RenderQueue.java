/*
 * Frame-wide draw state shared by the renderer. draw takes an element from the pool and appends it
 * to drawList. drawList is the same array pass collects from, so pass.flip later sorts the
 * elements and hands them over.
 */
package app.ads;

/**
 * The drawables queued during a frame's update. SceneRenderer draws them after the update, in
 * layer order, and they go back to their pools after the next frame.
 */
public final class RenderQueue {

	/** Set to ask for another frame (the view renders only when asked). */
	public volatile boolean dirty;
	public boolean hasClearColor;
	public int clearColor;
	public float frameTime;
	/** A plain white texture, for colored areas. */
	public PatchSource texture;
	public final ObjectPool<RenderElement> elementPool = new ObjectPool<RenderElement>(RenderElement.class, 256);
	/** This frame's elements. */
	public final ObjectArray<RenderElement> drawList = new ObjectArray<RenderElement>(256, false, RenderElement.class);
	/** Render objects kept as game objects; FrameTimer moves them into the pass each frame. */
	public final ObjectManager objects = new ObjectManager();
	public final RenderPass pass = new RenderPass(drawList);

	/**
	 * Queues drawable at x, y in logical units on the given layer. Camera-relative draws move with
	 * Engine.viewport.
	 */
	public final void draw(final Poolable drawable, final float x, final float y, final int layer, final boolean cameraRelative) {
		final RenderElement element = elementPool.acquire();
		// Draws that are not camera-relative get a null viewport, so their positioned flag is
		// false.
		element.set(drawable, x, y, cameraRelative ? Engine.viewport : null);
		// The layer becomes the depth that the pass sorts by.
		element.depth = layer;
		drawList.add(element);
	}
}
