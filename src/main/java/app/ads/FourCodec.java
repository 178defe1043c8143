/*
 * StringCodec subtype that only passes its bytes to the parent constructor and adds nothing.
 */
package app.ads;

final class FourCodec extends StringCodec {
    FourCodec(byte[] bytes) {
        super(bytes);
    }
}
