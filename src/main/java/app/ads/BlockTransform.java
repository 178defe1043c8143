/*
 * Contract that maps an input byte block into an output array the caller supplies, returning
 * nothing.
 */
package app.ads;

interface BlockTransform {
    void transform(byte[] in, byte[] out);
}
