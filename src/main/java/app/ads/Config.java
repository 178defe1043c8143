package app.ads;

/**
 * Values derived from others are computed once, when the class loads. A later change to
 * columnWidth does not update columnSpacing or forwardSpeed.
 */
public final class Config {

	public static int columnWidth = 88;
	// horizontal distance between columns
	public static int columnSpacing = columnWidth + 175;
	/**
	 * The first column sits this far to the right of the player's start x.
	 */
	public static int firstColumnOffset = 1000;
	public static int gapHeight = 158;
	public static int gapMax = 450;
	public static int groundOffset = 600;
	public static int collisionPadding = 1;
	public static int playerHeight = 60;
	public static int cloudMargin = 18;
	/**
	 * Speed after a flap.
	 */
	public static float flapImpulse = 0.51f;
	public static float maxFallSpeed = -0.781f;
	/**
	 * 263 / 1400, about 0.188 units per time unit to the right.
	 */
	public static float forwardSpeed = ((float) columnSpacing) / 1400;
	public static float gravityDecay = 0.00165f;
	
	
	/** maps the vertical speed to the rotation **/
	public static PowerCurve powerCurve = new PowerCurve(new MutableVector2(-0.25f, 22), new MutableVector2(maxFallSpeed, -90), 1.5f, true);

	public static final MutableVector2[] speedCurvePoints = new MutableVector2[] { new MutableVector2(300, 14.5f), new MutableVector2(800, 13), new MutableVector2(1200, 11),
			new MutableVector2(1600, 0), };
	public static final MutableVector2[] startCurvePoints = new MutableVector2[] { new MutableVector2(30, 0), new MutableVector2(100, .5f), };

}
