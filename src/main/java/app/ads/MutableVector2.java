package app.ads;

/**
 * A 2-element vector represented by x,y coordinates that can be set/get:
 * {@link #x}, {@link #y}, {@link #getX()}, {@link #getY()}.
 * 
 * A vector can be normalized, scaled, or added to other vectors.
 */
public class MutableVector2 extends Vector2 { 

    /**
     * Returns a vector with all elements at 0.
     */
    public static final MutableVector2 ZERO = new MutableVector2(0, 0);

    /**
     * Returns a vector with all elements at 1.
     */
    public static final MutableVector2 ONE = new MutableVector2(1, 1);

    /**
     * Returns a unit-vector for the X axis.
     */
    public static final MutableVector2 UNIT_X = new MutableVector2(1, 0);

    /**
     * Returns a unit-vector for the Y axis.
     */
    public static final MutableVector2 UNIT_Y = new MutableVector2(0, 1);
	/**
	 * These fields must keep no initializer. The super constructor fills them through set(), and
	 * an initializer would run afterwards and reset them.
	 */
	private float x, y;

    /* 
     * Constructors 
     */
    
    public MutableVector2() {
    	
    }

    /**
     * Creates a new vector for the given components.
     */
    public MutableVector2(float x, float y) {
    	// Vector2's constructor calls the set() below, so the fields hold x and y once this
    	// returns.
    	super(x, y);
    }

    /**
     * Creates a new vector equal to v2 - v1.
     * @param v1 a vector
     * @param v2 a vector
     */
    public MutableVector2(Vector2 v1, Vector2 v2) {
    	super(v1, v2);
    }

    /**
     * Creates a new vector with components copied from the given vector.
     * @param v a vector
     */
    public MutableVector2(Vector2 v) {
    	super(v);
    }

	/**
	 * The only place both components are written; every Vector2 operation ends up here.
	 */
	@Override
	public final Vector2 set(float x, float y) {
		this.x = x;
		this.y = y;
		return this;
	}

	@Override
	public final float getX() {
		return x;
	}

	@Override
	public final void setX(float x) {
		this.x = x;
	}

	@Override
	public final float getY() {
		return y;
	}

	@Override
	public final void setY(float y) {
		this.y = y;
	}
}
