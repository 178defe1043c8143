package app.ads;

/**
 * A patch-mesh is a mesh with a 3-by-3 layout of uv-coords together with the texture it is drawn with.
 */
public final class PatchMesh {

	GlRenderState mesh;
	PatchSource material;

	public PatchMesh(PatchSource material, GlRenderState mesh) {
		this.material = material;
		this.mesh = mesh;
	}
	
	/**
	 * Takes a pooled grid drawable, sets texture, mesh and color, and enqueues it at (x, y) with
	 * the given order.
	 */
	public final void draw(final float x, final float y, final int order, final int color) {
		final GridDrawable d = Engine.drawables.gridPool.acquire();
		d.setTexture(this.material);
		d.setRenderState(mesh);
		d.setDefaultColor();
		d.setColor(color);
		Engine.renderQueue.draw(d, x, y, order, false); 
	}

}
