/*
 * Static table of two StringCodec entries, each constructed from StringCodec.decode output.
 */
package app.ads;

final class SecondCodecTable {
    static final StringCodec[] codecs = new StringCodec[] {
            new TwoCodec(StringCodec.decode("")),
            new ThreeCodec(StringCodec.decode(""))
    };
}
