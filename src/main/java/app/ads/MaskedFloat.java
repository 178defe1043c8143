/*
 * Keeps an immutable float as its raw int bits plus a per-instance random offset; getValue
 * subtracts the offset and turns the bits back into a float. Comparison, hashing and equality use
 * the recovered value.
 */
package app.ads;

import dk.lantevik.util.XorShiftRandom;

// Immutable float whose bits are stored with a random offset
public final class MaskedFloat
  implements Comparable
{
  public static final MaskedFloat zero = new MaskedFloat(0.0F);
  private final int randomOffset = new XorShiftRandom().nextInt();
  private final int maskedBits;

  @Override
  public final int compareTo(Object obj) {
    MaskedFloat rhs = (MaskedFloat)obj;
    return Float.compare(getValue(), rhs.getValue());
  }

  public MaskedFloat() {
    this(0.0F);
  }

  public MaskedFloat(float inValue) {
    // floatToIntBits maps every NaN to one bit pattern, so any NaN stored here reads back as that
    // canonical NaN.
    this.maskedBits = (Float.floatToIntBits(inValue) + this.randomOffset);
  }

  public MaskedFloat(MaskedFloat original) {
    this(original.getValue());
  }

  public final float getValue() {
    return Float.intBitsToFloat(this.maskedBits - this.randomOffset);
  }

  @Override
  public final int hashCode() {
    return 31 + Float.floatToIntBits(getValue());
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
    MaskedFloat other = (MaskedFloat)obj;
    // Comparing bits makes NaN equal to NaN and 0.0 unequal to -0.0, matching Float.equals and
    // Float.compare.
    if (Float.floatToIntBits(getValue()) != Float.floatToIntBits(other.getValue()))
      return false;
    return true;
  }

  @Override
  public final String toString() {
    return "" + getValue();
  }
}
