/*
 * Two orientations, landscape and portrait, with no extra data.
 */
package dk.lantevik.resources;

public enum DisplayOrientation {
	LANDSCAPE,
	PORTRAIT
}
