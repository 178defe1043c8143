/*
 * Carries one key/value record and its timestamp for CodedOutputStream. computeOwnSize sums one
 * call per field number, 1 for the key, 2 for the value and 3 for the timestamp, and writeOwnData
 * writes those same three fields in the same order, so both methods must change together.
 */
package app.ads;

import com.crashlytics.android.core.CodedOutputStream;

import java.io.IOException;

final class ProtoRecord extends ProtoNode {

    private final long timestamp;
    private final String key;
    private final String value;

    public ProtoRecord(KeyValueRecord record) {
        super(3);
        this.key = record.key;
        this.value = record.value;
        this.timestamp = record.timestamp;
    }

    @Override
    public final int computeOwnSize() {
        return CodedOutputStream.b(1, ProtoMessage.fromUtf8(key)) +
                CodedOutputStream.b(2, ProtoMessage.fromUtf8(value)) +
                CodedOutputStream.b(3, timestamp);
    }

    @Override
    public final void writeOwnData(CodedOutputStream out) throws IOException {
        out.a(1, ProtoMessage.fromUtf8(key));
        out.a(2, ProtoMessage.fromUtf8(value));
        out.a(3, timestamp);
    }
}
