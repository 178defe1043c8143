/*
 * Base codec type; decode always returns a new empty byte array.
 */
package app.ads;

abstract class StringCodec {
    StringCodec(byte[] bytes) {
    }

    /** Decodes nothing. */
    static byte[] decode(String text) {
        return new byte[0];
    }
}
