package dk.lantevik.opengl;

/** Texture axes that repeat; a repeating axis needs a power-of-two size. */
public enum TextureLibrary$TileType {
	UNTILED,
	TILED,
	TILE_S_ONLY,
	TILE_T_ONLY
}
