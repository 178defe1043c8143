/*
 * Static shortcut that turns text into a ProtoMessage through its UTF-8 factory.
 */
package app.ads;

final class ProtoBytes {
    static ProtoMessage fromString(String text) {
        return ProtoMessage.fromUtf8(text);
    }
}
