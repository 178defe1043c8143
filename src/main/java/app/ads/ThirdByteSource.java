/*
 * Subclass of ByteSource whose produceBytes override returns what StringCodec.decode yields.
 */
package app.ads;

final class ThirdByteSource extends ByteSource {
    ThirdByteSource(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] produceBytes() {
        return StringCodec.decode("");
    }
}
