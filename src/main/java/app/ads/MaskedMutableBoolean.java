/*
 * Keeps a mutable boolean as 0 or 1 plus an offset; setValue draws a new offset from this object's
 * own XorShiftRandom on every write, and getValue subtracts it. Every constructor goes through
 * setValue.
 */
package app.ads;

import dk.lantevik.util.XorShiftRandom;

// Mutable boolean; a fresh random offset is drawn on every set
public final class MaskedMutableBoolean
{
  /**
   * Initialized before any constructor body runs, so the constructors can call setValue.
   */
  private final XorShiftRandom random = new XorShiftRandom();
  private int maskedValue;
  private int offset;

  public MaskedMutableBoolean()
  {
    setValue(false);
  }

  public MaskedMutableBoolean(MaskedMutableBoolean original) {
    setValue(original.getValue());
  }

  public MaskedMutableBoolean(boolean inValue) {
    setValue(inValue);
  }

  public final void setValue(boolean inValue) {
    // The offset and the masked value are written in two separate steps, so use from several
    // threads needs outside locking.
    this.offset = this.random.nextInt();
    int finalValue = inValue ? 1 : 0;
    this.maskedValue = (finalValue + this.offset);
  }

  public final boolean getValue() {
    return this.maskedValue - this.offset == 1;
  }

  @Override
  public final int hashCode() {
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
    MaskedMutableBoolean other = (MaskedMutableBoolean)obj;
    if (getValue() != other.getValue())
      return false;
    return true;
  }

  @Override
  public final String toString() {
    return "" + getValue();
  }
}
