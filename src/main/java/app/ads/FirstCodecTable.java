/*
 * Static table of two StringCodec entries, each constructed from StringCodec.decode output.
 */
package app.ads;

final class FirstCodecTable {
    static final StringCodec[] codecs = new StringCodec[] {
            new ZeroCodec(StringCodec.decode("")),
            new OneCodec(StringCodec.decode(""))
    };
}
