package app.ads;

import android.util.FloatMath;

import java.text.DecimalFormat;

/**
 * Mutable 2D vector; each operation changes this instance and returns it for chaining. Subclasses
 * supply the storage.
 */
public abstract class Vector2 {
    private static boolean flipped = false;
		
	abstract public float getX();

	abstract public void setX(float x);

	abstract public float getY();

	abstract public void setY(float y);
	
	abstract public  Vector2 set(float x, float y);
	
    /* 
     * Constructors 
     */

    /**
     * Creates a vector with zero-elements.
     */
    public Vector2() {
    	
    }

    /**
     * Creates a new vector for the given components.
     */
    public Vector2(float x, float y) {
    	set(x, y);
    }

    /**
     * Creates a new vector equal to v2 - v1.
     * @param v1 a vector
     * @param v2 a vector
     */
    public Vector2(Vector2 v1, Vector2 v2) {
    	// Gives v2 - v1, e.g. v1=(1,2), v2=(4,6) gives (3,4), length 5.
    	setToDifference(v1, v2);
    }

    /**
     * Creates a new vector with components copied from the given vector.
     * @param v a vector
     */
    public Vector2(Vector2 v) {
    	copyFrom(v);
    }
	
	/**
	 * Add the given vector to this vector.
	 */
    public final Vector2 add(Vector2 v) {
        set(getX() + v.getX(), getY() + v.getY());
        return this;
    }

    /**
     * Add the unit-vector for the Y-axis to this vector.
     */
    public final Vector2 addUnitY() {
        set(getX() + 0, getY() + 1);
        return this;
    }

    /**
     * Add the scaled vector to this vector. The given vector is scaled by the
     * scaling factor before added.
     */
    public final Vector2 addScaled(float scaling, Vector2 v) {
        set(getX() + scaling * v.getX(), getY() + scaling * v.getY());
        return this;
    }

    /**
     * Scale this vector by the given factor.
     */
    public final Vector2 scale(float scale) {
        set(getX() * scale, getY() * scale);
        return this;
    }

    /**
     * Normalizes this vector to the given magnitude. Throws if this vector
     * has zero length.
     */
    public final Vector2 normalize(float magnitude) {
        // A zero length would give NaN components after division, hence the check.
        float currentMagnitude = FloatMath.sqrt(lengthSquared());
        if (currentMagnitude == 0) {
            throw new IllegalStateException("Cannot normalize zero vector");
        }
        set(getX() / currentMagnitude, getY() / currentMagnitude);
    	// Scaling after division gives length |magnitude|. A negative magnitude reverses
    	// direction.
    	scale(magnitude);
        return this;
    }

    /**
     * Copies the values from the other vector.
     */
    public final Vector2 copyFrom(Vector2 other) {
        set(other.getX(), other.getY());
        return this;
    }

    /**
     * Sets this vector to <code>B - A</code>.
     */
    public final Vector2 setToDifference(Vector2 a, Vector2 b) {
    	set(b.getX() - a.getX(), b.getY() - a.getY());
    	return this;
    }

    /* 
     * Accessors 
     */
    
    /**
     * Returns the length of this vector.
     */
    public final float length() {
    	return FloatMath.sqrt(lengthSquared());
    }

    /**
     * Returns the squared length of this vector.
     */
    public final float lengthSquared() {
        final float x = getX();
        final float y = getY();
        return x * x + y * y;
    }

    public final Vector2 zero() {
    	set(0,0);
    	return this;
    }
    
    public final void negate() {
    	set(-getX(), -getY());
    }
    
    @Override
    public int hashCode() {
    	// Hashes the float bits, so it agrees with equals: -0.0f and 0.0f hash apart, and NaN
    	// matches NaN.
    	final int prime = 31;
    	int result = 1;
    	result = prime * result + java.lang.Float.floatToIntBits(getX());
    	result = prime * result + java.lang.Float.floatToIntBits(getY());
    	return result;
    }

    @Override
    public boolean equals(Object obj) {
    	if (this == obj)
    		return true;
    	if (!(obj instanceof Vector2))
    		return false;
    	Vector2 other = (Vector2)obj;
		if (java.lang.Float.floatToIntBits(getX()) != java.lang.Float.floatToIntBits(other.getX()))
			return false;
		if (java.lang.Float.floatToIntBits(getY()) != java.lang.Float.floatToIntBits(other.getY()))
    		return false;
    	return true;
    }
    
    static DecimalFormat format;

	static {
		// Always five fraction digits, with "+" on positives, e.g. 1.5 prints "+1.50000".
		format = new DecimalFormat();
		format.setMaximumFractionDigits(5);
		format.setMinimumFractionDigits(5);
		format.setPositivePrefix("+");
	}

	@Override
    public String toString() {
    	return "Vector2 [x=" + format.format(getX()) + ", y=" + format.format(getY()) + "]";
    }

	/**
	 * Set the coordinates to lie 90 degrees from what they are now.
	 */
	public final Vector2 perpendicular() {
		// Without flipping, (1,0) becomes (0,-1), the same as rotate with π/2.
		if (flipped)
			set(-getY(), getX());
		else 
			set(getY(), -getX());
		return this;
	}

	/**
	 * Rotates this vector by the given angle in radians.
	 */
	public final Vector2 rotate(float radians) {
		final float angle;
		final float rsin;
		final float rcos;
		final float x;
		final float y;

		if (flipped)
			radians = -radians;

		// The sign is inverted, so rotate(π/2) turns (1,0) into (0,-1).
		angle = -radians;

		rcos = (float) Math.cos(angle);
		rsin = (float) Math.sin(angle);

		x = getX();
		y = getY();
		
		set(x * rcos - y * rsin, x * rsin + y * rcos);
		return this;
	}
	
	/**
	 * Sets this vector from the given angle and magnitude.
	 */
	public final void setPolar(float angle, float magnitude) {
		set(FloatMath.cos(angle), FloatMath.sin(angle));
		// (cos, sin) already has length 1, so this only scales it. Magnitude 0 yields the zero
		// vector.
		normalize(magnitude);
	}

	public final void addX(float velocityX) {
		setX(getX() + velocityX);
	}

	public final void addY(float velocityY) {
		setY(getY() + velocityY);
	}
}
