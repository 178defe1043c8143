/*
 * Mutable set of rendering options, plus a preference key for the low memory level. Some defaults
 * come from field initializers and the rest from the constructor.
 */
package app.ads;

public final class GraphicsSettings
{
	/**
	 * Integer preference key whose default is 0.
	 */
	public static final PrefKey<Integer>	LOW_MEMORY_LEVEL	= PrefKey.<Integer> notInCloud("lowMemoryLevel", 0, Integer.class);
	
	public boolean	                antialias;
	
	public boolean	vsync	= true;
	
	public boolean	fullscreen;
	
	public boolean	debugOverlay;
	
	public int	                frameSkip;
	
	public int	                quality;
	
	public int	                maxSprites;
	
	public float	            scale;
	
	public boolean	            showFps;

	public boolean	clipping	= true;
	public boolean	flipY;
	public boolean	noDithering;
	public boolean	useRgba8888	= true;
	public boolean	argb	= true;
	public boolean	copyBitmap;
	
	public GraphicsSettings()
	{
		super();
		antialias = false;
		fullscreen = false;
		debugOverlay = false;
		frameSkip = 2;
		quality = 1;
		maxSprites = 7;
		scale = 0.80f;
		showFps = false;
	}
}
