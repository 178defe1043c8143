/*
 * Keeps a mutable float as its int bits plus an offset that setValue redraws on every write;
 * getValue subtracts the offset and converts back. equals compares the recovered float values,
 * while hashCode uses their bits.
 */
package app.ads;

import dk.lantevik.util.XorShiftRandom;

// Mutable float; a fresh random offset is drawn on every set
public final class MaskedMutableFloat
{
  private final XorShiftRandom random = new XorShiftRandom();
  private int maskedBits;
  private int offset;

  public MaskedMutableFloat()
  {
    setValue(0.0F);
  }

  public MaskedMutableFloat(float inValue) {
    setValue(inValue);
  }

  public MaskedMutableFloat(MaskedMutableFloat original) {
    setValue(original.getValue());
  }

  public final void setValue(float value) {
    this.offset = this.random.nextInt();
    this.maskedBits = (Float.floatToIntBits(value) + this.offset);
  }

  public final float getValue() {
    return Float.intBitsToFloat(this.maskedBits - this.offset);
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
    MaskedMutableFloat other = (MaskedMutableFloat)obj;
    // The float != comparison treats 0.0 and -0.0 as equal and NaN as unequal to itself.
    if (getValue() != other.getValue())
      return false;
    return true;
  }

  @Override
  public final String toString() {
    return "" + getValue();
  }
}
