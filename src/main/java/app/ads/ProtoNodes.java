/*
 * A shared zero-length ProtoNode array, reusable wherever a node has no children.
 */
package app.ads;

final class ProtoNodes {
    static final ProtoNode[] EMPTY = new ProtoNode[0];
}
