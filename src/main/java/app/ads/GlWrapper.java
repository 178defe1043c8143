/*
 * Lets the view replace the GL object before the renderer receives it.
 */
package app.ads;

import javax.microedition.khronos.opengles.GL;

/** Wraps the GL object handed to the renderer, e.g. for tracing. */
public interface GlWrapper {

	GL wrap(GL gl);
}
