/*
 * Serializes an optional string as field 1 and an int as field 2 through CodedOutputStream.
 * computeOwnSize and writeOwnData test the same hasStringValue condition and use the same field
 * numbers, so the two must change together.
 */
package app.ads;

import com.crashlytics.android.core.CodedOutputStream;

import java.io.IOException;

final class ProtoStringIntField extends ProtoNode
{
  private final String stringValue;
  private final int intValue;

  public ProtoStringIntField(ProtoFieldData info, CompositeWriter repeatedWriter)
  {
    super(1, repeatedWriter);
    this.stringValue = info.stringValue;
    this.intValue = info.intValue;
  }

  @Override
  public final int computeOwnSize()
  {
    int size = 0;
    if (hasStringValue()) {
      size += CodedOutputStream.b(1, ProtoMessage.fromString(this.stringValue));
    }
    size += CodedOutputStream.c(2, this.intValue);

    return size;
  }

  @Override
  public final void writeOwnData(CodedOutputStream output) throws IOException
  {
    if (hasStringValue()) {
      output.a(1, ProtoMessage.fromString(this.stringValue));
    }
    output.a(2, this.intValue);
  }

  private boolean hasStringValue() {
    // A null or zero-length string leaves field 1 out of both the size and the output, while the
    // int field is always included.
    return (this.stringValue != null) && (this.stringValue.length() > 0);
  }
}
