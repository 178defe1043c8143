package app.ads;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * Tracks GL buffers so they can be uploaded again after the GL context is lost. dirty means the
 * next loadAll must upload everything.
 */
public final class RenderObjectCache {
    private final ObjectArray<GlBuffer> objects;
    private boolean dirty = true;

    public RenderObjectCache() {
        this(256);
    }

    public RenderObjectCache(int capacity) {
        objects = new ObjectArray<GlBuffer>(capacity, false, GlBuffer.class);
    }

    public final void add(GlBuffer buffer) {
        objects.add(buffer);
        buffer.setEnabled(true);
        dirty = true;
    }

    /**
     * Does not mark the cache dirty. The GL buffer is deleted only when GL11 is supported.
     */
    public final void remove(GL10 gl, GlBuffer buffer) {
        objects.remove(buffer);
        buffer.setEnabled(false);
        if (GlState.isGl11Supported()) {
            buffer.deleteBuffer((GL11) gl);
        }
    }

    /**
     * Loads / reloads all registered objects. Only call when rendering to current GL
     * context.
     */
    public final void loadAll(GL10 gl) {
        // The bulk operations act only when Engine.screenConfig.hasVbo is set. Otherwise they do
        // nothing and dirty keeps its value.
        if (Engine.screenConfig.hasVbo && dirty) {
            int last = objects.count;
            for (int i = 0; i < last; i++) {
                objects.get(i).upload((GL11) gl);
            }
            dirty = false;
        }
    }

    /**
     * Unloads all registered objects. Only call when rendering to current GL context.
     */
    public final void unloadAll(GL10 gl) {
        if (Engine.screenConfig.hasVbo) {
            int last = objects.count;
            for (int i = 0; i < last; i++) {
                objects.get(i).deleteBuffer((GL11) gl);
            }
            dirty = true;
        }
    }

    /** Signals the need to call loadAll if still in use. */
    public final void invalidateAll() {
        if (Engine.screenConfig.hasVbo) {
            int last = objects.count;
            for (int i = 0; i < last; i++) {
                objects.get(i).invalidate();
            }
            dirty = true;
        }
    }

}
