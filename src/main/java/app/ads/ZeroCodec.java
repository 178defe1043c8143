/*
 * StringCodec subtype that only passes its bytes to the base constructor.
 */
package app.ads;

final class ZeroCodec extends StringCodec {
    ZeroCodec(byte[] bytes) {
        super(bytes);
    }
}
