/*
 * Long counterpart of MaskedInt: stores the value plus a random long offset drawn per instance and
 * subtracts it on read, which is exact under wrapping arithmetic. Ordering, equality and hashing
 * use the recovered value, and constants cover 0, 1 and -1.
 */
package app.ads;

import dk.lantevik.util.XorShiftRandom;

// Immutable long stored with a random offset
public final class MaskedLong
  implements Comparable
{
  public static final MaskedLong zero = new MaskedLong(0L);
  public static final MaskedLong one = new MaskedLong(1L);
  public static final MaskedLong minusOne = new MaskedLong(-1L);
  private final long randomOffset = new XorShiftRandom().nextLong();
  private final long maskedValue;

  @Override
  public final int compareTo(Object obj) {
    MaskedLong rhs = (MaskedLong)obj;
    long objectValue = getValue();
    long rhsValue = rhs.getValue();
    // Explicit comparisons rather than subtraction avoid long overflow.
    if (objectValue > rhsValue)
      return 1;
    if (objectValue < rhsValue) {
      return -1;
    }
    return 0;
  }

  public MaskedLong() {
    this(0L);
  }

  public MaskedLong(long inValue) {
    this.maskedValue = (inValue + this.randomOffset);
  }

  public MaskedLong(MaskedLong original) {
    this(original.getValue());
  }

  public final long getValue() {
    return this.maskedValue - this.randomOffset;
  }

  @Override
  public final int hashCode() {
    // Only the low 32 bits survive the cast, so 4294967296 hashes to 31, the same as 0; equal
    // values still hash alike.
    return (int)(31L + getValue());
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
    MaskedLong other = (MaskedLong)obj;
    if (getValue() != other.getValue())
      return false;
    return true;
  }

  @Override
  public final String toString() {
    return Long.toString(getValue());
  }
}
