package dk.lantevik.slideandfly.ressources;

/**
 * Selects Engine.longTextures, shortTextures or guiTextures in
 * ScaledBitmapDefinitions.getLibrary().
 */
public enum ScaledBitmapDefinitions$LibraryType {
	LONG,
	SHORT,
	GUI;
}
