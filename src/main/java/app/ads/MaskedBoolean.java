/*
 * Keeps an immutable boolean as 0 or 1 plus a per-instance random int and recovers it by
 * subtraction. Equality, hashing, ordering and toString all use the recovered value, so two
 * instances with different offsets still compare equal.
 */
package app.ads;

import dk.lantevik.util.XorShiftRandom;

// Immutable boolean stored with a random offset so it is not visible in plain form in memory
public final class MaskedBoolean
  implements Comparable
{
  public static final MaskedBoolean trueValue = new MaskedBoolean(true);
  public static final MaskedBoolean falseValue = new MaskedBoolean(false);
  /**
   * Field initializers run before the constructor body, so the offset is set before maskedValue is
   * computed from it.
   */
  private final int randomOffset = new XorShiftRandom().nextInt();
  private final int maskedValue;

  @Override
  public final int compareTo(Object obj) {
    MaskedBoolean rhs = (MaskedBoolean)obj;
    // false sorts before true, as in Boolean.compare.
    if ((!getValue()) && (rhs.getValue()))
      return -1;
    if (getValue() == rhs.getValue()) {
      return 0;
    }
    return 1;
  }

  public MaskedBoolean() {
    this(false);
  }

  public MaskedBoolean(boolean inValue) {
    int finalValue = inValue ? 1 : 0;
    this.maskedValue = (finalValue + this.randomOffset);
  }

  public MaskedBoolean(MaskedBoolean original) {
    this(original.getValue());
  }

  public final boolean getValue() {
    // Int addition wraps, so subtracting the same offset recovers exactly 0 or 1 even when the
    // stored sum overflowed.
    return this.maskedValue - this.randomOffset == 1;
  }

  @Override
  public final int hashCode() {
    // Depends only on the value, 6 for true and 5 for false, so equal instances hash alike.
    return 5 + (getValue() ? 1 : 0);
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
    MaskedBoolean other = (MaskedBoolean)obj;
    if (getValue() != other.getValue())
      return false;
    return true;
  }

  @Override
  public final String toString() {
    return "" + getValue();
  }
}
