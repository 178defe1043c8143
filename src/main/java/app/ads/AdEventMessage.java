/*
 * Serializes one ad event (a timestamp, a value, a label and details) as a ProtoNode message with
 * field numbers 1 to 4. The two strings go through ProtoBytes.fromString in both methods, so
 * computeOwnSize and writeOwnData always see the same field values.
 */
package app.ads;

import com.crashlytics.android.core.CodedOutputStream;

import java.io.IOException;

final class AdEventMessage extends ProtoNode {
    private final long timestamp;
    private final long value;
    private final String label;
    private final String details;

    public AdEventMessage(AdEventData data) {
        super(4);
        this.timestamp = data.timestamp;
        this.value = data.value;
        this.label = data.label;
        this.details = data.details;
    }

    @Override
    public final int computeOwnSize() {
        // Each term passes a field number and value to CodedOutputStream.b. Numbers and
        // conversions must stay in step with writeOwnData, in the same order, or the size and the
        // written data will disagree.
        return CodedOutputStream.b(1, timestamp)
                + CodedOutputStream.b(2, value)
                + CodedOutputStream.b(3, ProtoBytes.fromString(label))
                + CodedOutputStream.b(4, ProtoBytes.fromString(details));
    }

    @Override
    public final void writeOwnData(CodedOutputStream output) throws IOException {
        output.a(1, timestamp);
        output.a(2, value);
        output.a(3, ProtoBytes.fromString(label));
        output.a(4, ProtoBytes.fromString(details));
    }
}
