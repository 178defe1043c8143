/*
 * Wraps a private byte array built from text. All four factories produce the same UTF-8 bytes.
 */
package app.ads;

import java.nio.charset.Charset;

/**
 * Immutable bytes of a protobuf string or bytes field, UTF-8 encoded.
 */
public final class ProtoMessage {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final byte[] bytes;

    private ProtoMessage(byte[] bytes) {
        this.bytes = bytes;
    }

    public static ProtoMessage fromUtf8(String text) {
        return new ProtoMessage(text.getBytes(UTF_8));
    }

    public static ProtoMessage fromString(String text) {
        return fromUtf8(text);
    }

    public static ProtoMessage encode(String text) {
        return fromUtf8(text);
    }

    public static ProtoMessage copyFromUtf8(String text) {
        return fromUtf8(text);
    }

    public int size() {
        // This counts bytes, not characters, so a two-byte character such as é gives 2.
        return bytes.length;
    }

    public byte[] toByteArray() {
        // It returns a copy, so callers cannot change the stored bytes.
        return bytes.clone();
    }
}
