/*
 * Serializes ProtoNode parts back to back. writeTo writes each part to the same stream in array
 * order, and computeSize sums the parts' sizes, so both cover the same parts.
 */
package app.ads;

import com.crashlytics.android.core.CodedOutputStream;

import java.io.IOException;

final class CompositeWriter extends ProtoNode {

    private final ProtoNode[] parts;

    public CompositeWriter(final ProtoNode... parts) {
        super(0);
        this.parts = parts;
    }

    @Override
    public final void writeTo(final CodedOutputStream output) throws IOException {
        for (final ProtoNode part : parts) {
            part.writeTo(output);
        }
    }

    @Override
    public final int computeSize() {
        int total = 0;
        for (final ProtoNode part : parts) {
            total += part.computeSize();
        }
        return total;
    }
}
