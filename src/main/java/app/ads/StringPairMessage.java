/*
 * Protobuf message node that holds a key and a value as fields 1 and 2. computeOwnSize and
 * writeOwnData pass the same field numbers and encoded values, so they must change together. A
 * null value is encoded as an empty string.
 */
package app.ads;

import com.crashlytics.android.core.CodedOutputStream;

import java.io.IOException;

/**
 * Represents a key-value pair.
 */
final class StringPairMessage extends ProtoNode {

	private final String key;

	private final String value;

	public StringPairMessage(final PairSource source) {
		super(2);

		// Key and value are copied from the source once, at construction.
		this.key = source.key;
		this.value = source.value;
	}

	@Override
	public final int computeOwnSize() {
		int size = 0;

		size += CodedOutputStream.b(1, ProtoMessage.encode(this.key));
		size += CodedOutputStream.b(
				2,
				this.value == null ? ProtoMessage.encode("") : ProtoMessage
						.encode(this.value));

		return size;
	}

	@Override
	public final void writeOwnData(final CodedOutputStream output)
			throws IOException {
		output.a(1, ProtoMessage.encode(this.key));
		output.a(
				2,
				this.value == null ? ProtoMessage.encode("") : ProtoMessage
						.encode(this.value));
	}
}
