/*
 * Single callback that receives a width and a height to remember.
 */
package app.ads;

/** Told the full size of a GL view whose surface was reduced. */
public interface ResizeListener {

	void rememberMaxSize(int width, int height);
}
