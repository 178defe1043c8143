/*
 * Numeric helpers: clamping that accepts swapped bounds, power-of-two checks, and piecewise linear
 * interpolation through points sorted by x, where t is clamped to the chosen segment.
 */
package app.ads;

import android.util.FloatMath;

public final class MathUtils
{
  // Rounds to one significant digit, used only for error messages
  private static float roundSignificant(float value)
  {
    if ((value == 0.0F) || (Float.isNaN(value)) || (Float.isInfinite(value))) {
      return value;
    }
    // Example: for 345, ceil(log10 345) is 3, so the magnitude is 0.01, round(3.45) is 3 and the
    // result is 300. For 0.0456 the digit count is -1, the magnitude is 100 and the result is
    // 0.05.
    int integerDigits = (int)FloatMath.ceil((float)Math.log10(value < 0.0F ? -value : value));
    float magnitude = (float)Math.pow(10.0D, 1 - integerDigits);
    return (long)Math.round(value * magnitude) / magnitude;
  }

  public static final long clamp(long value, long min, long max) {
    if (min <= max) {
      if (value < min) {
        value = min;
      }
      else {
        if (value > max) {
          value = max;
        }

      }

    }
    else
    {
      // Reversed bounds are swapped, so clamp(5, 10, 0) returns 5 and clamp(15, 10, 0) returns 10.
      value = clamp(value, max, min);
    }
    return value;
  }

  public static final float clamp(float value, float min, float max) {
    if (min <= max) {
      if (value < min) {
        value = min;
      }
      else {
        if (value > max) {
          value = max;
        }

      }

    }
    else if (min > max)
      value = clamp(value, max, min);
    else {
      // Reached only when min or max is NaN, since then neither min <= max nor min > max holds.
      throw new IllegalArgumentException(
        "Rounded value=" + 
        roundSignificant(value) + 
        ", min=" + 
        roundSignificant(min) + 
        ", max=" + 
        roundSignificant(max));
    }
  
    return value;
  }

  public static boolean isPowerOfTwo(int value) {
    // value - 1 clears the lowest set bit, so only a single-bit value gives zero: 8 & 7 is 0,
    // while 6 & 5 is 4.
    return (value > 0) && ((value - 1 & value) == 0);
  }

  public static int nextPowerOfTwo(int value)
  {
    value = value <= 0 ? 1 : value;
    // Subtracting one first keeps exact powers unchanged, and the shifts copy the top bit into
    // every lower bit. For example, 5 becomes 4, then 7, then 8, while 8 stays 8. Inputs of 0 or
    // less give 1.
    value--; value |= value >> 1;
    value |= value >> 2; value |= value >> 4;
    value |= value >> 8; value |= value >> 16;
    ++value; return value;
  }

  public static float interpolate(float t, Vector2[] points) {
    for (int i = 1; i < points.length; ++i) {
      // The first point with x above t, or else the last point, ends the segment, so a t past
      // either end lands in the first or last segment and is clamped there. Example: for
      // (0,0),(10,100),(20,0) and t=15, the segment (10,100)-(20,0) is picked and 50 is returned.
      if ((points[i].getX() > t) || (i == points.length - 1))
      {
        Vector2 p1 = points[(i - 1)];
        Vector2 p2 = points[i];

        if (p1.getX() == p2.getX()) {
          throw new IllegalStateException(p1 + "," + p2 + ", equal at x");
        }

        return interpolate(t, p1, p2);
      }
    }
  
    // Reached only when fewer than two points are given.
    throw new IllegalArgumentException("Points list must contain at least two elements");
  }

  public static float interpolate(float t, Vector2 p1, Vector2 p2)
  {
    // Clamping t to the segment keeps the result between p1.y and p2.y, and clamp accepts a p2.x
    // below p1.x.
    return (clamp(t, p1.getX(), p2.getX()) - p1.getX()) / 
      (p2.getX() - p1.getX()) * 
      (p2.getY() - p1.getY()) + 
      p1.getY();
  }
}
