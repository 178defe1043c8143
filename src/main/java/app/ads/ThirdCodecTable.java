/*
 * Static two-entry StringCodec table; listing ThirdByteSource here requires ByteSource to be a
 * StringCodec subtype.
 */
package app.ads;

final class ThirdCodecTable {
    static final StringCodec[] codecs = new StringCodec[] {
            new ThirdByteSource(StringCodec.decode("")),
            new FourCodec(StringCodec.decode(""))
    };
}
