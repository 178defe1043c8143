/*
 * Static int marks shared across the process, one per frame section. All start at 0 and are plain
 * unsynchronized fields.
 */
package app.ads;

/** Frame section marks for timing SceneRenderer's frame; nothing reads them. */
public final class Profiler {
	public static int frameStart;
	public static int glBegin;
	public static int flaggedDraw;
	public static int sceneTick;
	public static int glSetup;
	public static int queueFlip;
	public static int drawSetup;
	public static int drawLoop;
	public static int frameEnd;
}
