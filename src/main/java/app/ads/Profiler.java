package app.ads;

/** Frame section marks read by SceneRenderer. */
public final class Profiler {
	public static int mark1;
	public static int mark2;
	public static int mark3;
	public static int mark4;
	public static int mark5;
	public static int mark6;
	public static int mark7;
	public static int mark8;
	public static int mark9;
}
