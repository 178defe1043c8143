/*
 * begin has an empty body, so calling it changes no state.
 */
package app.ads;

/** Hook at the start of each frame's update. */
public final class FrameTrace {

	public static void begin() {
	}
}
