/*
 * A StringCodec that passes its bytes straight to the superclass constructor.
 */
package app.ads;

final class OneCodec extends StringCodec {
    OneCodec(byte[] bytes) {
        super(bytes);
    }
}
