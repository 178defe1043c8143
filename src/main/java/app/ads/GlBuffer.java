/*
 * Base for GPU buffers managed by a RenderObjectCache; detach asks that owner to remove it using
 * the GL from GlState.
 */
package app.ads;

import javax.microedition.khronos.opengles.GL11;

public abstract class GlBuffer {

	protected boolean enabled;
	protected RenderObjectCache owner;

	protected abstract void upload(GL11 gl);

	protected abstract void deleteBuffer(GL11 gl);

	protected abstract void invalidate();

	protected final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public final void detach() {
		if (this.owner != null) {
			this.owner.remove(GlState.gl, this);
		}
	}

}
