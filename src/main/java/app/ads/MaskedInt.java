/*
 * Keeps an immutable int as the value plus a per-instance random offset and recovers it by
 * subtraction; wrapping int arithmetic makes the round trip exact for every int. Shared constants
 * cover 0, 1 and -1, and plus builds a new instance instead of changing this one.
 */
package app.ads;

import dk.lantevik.util.XorShiftRandom;

// Immutable int stored with a random offset
public final class MaskedInt
  implements Comparable
{
  public static final MaskedInt zero = new MaskedInt(0);
  public static final MaskedInt one = new MaskedInt(1);
  public static final MaskedInt minusOne = new MaskedInt(-1);
  private final int randomOffset = new XorShiftRandom().nextInt();
  private final int maskedValue;

  @Override
  public final int compareTo(Object obj) {
    MaskedInt rhs = (MaskedInt)obj;
    int objectValue = getValue();
    int rhsValue = rhs.getValue();
    // Explicit comparisons avoid the overflow that subtracting the two values could hit, e.g.
    // Integer.MAX_VALUE against -1.
    if (objectValue > rhsValue)
      return 1;
    if (objectValue < rhsValue) {
      return -1;
    }
    return 0;
  }

  public MaskedInt() {
    this(0);
  }

  public MaskedInt(int inValue) {
    this.maskedValue = (inValue + this.randomOffset);
  }

  public MaskedInt(MaskedInt original) {
    this(original.getValue());
  }

  public final int getValue() {
    return this.maskedValue - this.randomOffset;
  }

  public final MaskedInt plus(int delta) {
    // Wraps on overflow: plus(1) on Integer.MAX_VALUE gives Integer.MIN_VALUE. The result draws
    // its own offset.
    return new MaskedInt(getValue() + delta);
  }

  @Override
  public final int hashCode() {
    return 31 + getValue();
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (getClass() != obj.getClass())
      return false;
    MaskedInt other = (MaskedInt)obj;
    if (getValue() != other.getValue())
      return false;
    return true;
  }

  @Override
  public final String toString() {
    return Integer.toString(getValue());
  }
}
