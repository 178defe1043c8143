/*
 * Lists the two ad sizes, BANNER and LARGE_RECT, with no extra data.
 */
package dk.lantevik.ads;

public enum AdSize {
    BANNER,
    LARGE_RECT
}
