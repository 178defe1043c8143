/*
 * Empty marker type; GameContext keeps one in a volatile field.
 */
package app.ads;

public final class GameMarker {

}
