/*
 * Abstract StringCodec over a byte array whose subclasses supply their bytes through produceBytes.
 */
package app.ads;

abstract class ByteSource extends StringCodec {
    ByteSource(byte[] bytes) {
        super(bytes);
    }

    protected abstract byte[] produceBytes();
}
