/*
 * None means the screen asks for no banner at all.
 */
package dk.lantevik.glguiframework;

/**
 * Where a screen wants the banner ad.
 */
public enum AdPlacement {
	None, Top, Bottom
}
