/*
 * StringCodec subtype that only passes its bytes to the base constructor.
 */
package app.ads;

final class TwoCodec extends StringCodec {
    TwoCodec(byte[] bytes) {
        super(bytes);
    }
}
