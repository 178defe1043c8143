/*
 * Holds a GL surface view, its container id and an enabled flag. The view and the id are fixed in
 * the constructor.
 */
package app.ads;

import dk.lantevik.opengl.GLSurfaceView;

/** holds gl view and related activation state
 */
public final class GlViewHolder
{

    public boolean enabled;

    private final GLSurfaceView view;

    private final int containerId;

    public GlViewHolder(final GLSurfaceView gameView, final int containerId)
    {
        super();
        this.view = gameView;
        this.containerId = containerId;
    }
  
}
