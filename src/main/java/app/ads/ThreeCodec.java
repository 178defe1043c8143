/*
 * StringCodec subtype that only passes its bytes to the base constructor.
 */
package app.ads;

final class ThreeCodec extends StringCodec {
    ThreeCodec(byte[] bytes) {
        super(bytes);
    }
}
