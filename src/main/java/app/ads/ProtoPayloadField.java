/*
 * A node built with 6 whose size and written data both come from the wrapped message, passed with
 * 1 to the stream's static sizing call and to its write call.
 */
package app.ads;

import com.crashlytics.android.core.CodedOutputStream;

import java.io.IOException;

final class ProtoPayloadField extends ProtoNode {

	ProtoMessage message;

	@Override
	public final int computeOwnSize() {
		return CodedOutputStream.b(1, message);
	}

	@Override
	public final void writeOwnData(final CodedOutputStream output) throws IOException {
		output.a(1, message);
	}

	public ProtoPayloadField(final ProtoMessage message) {
		super(6);
		this.message = message;
	}

}
