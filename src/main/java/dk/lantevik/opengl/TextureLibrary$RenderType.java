package dk.lantevik.opengl;

/** Texture filtering: DEFAULT_NICE samples linearly without mipmaps. */
public enum TextureLibrary$RenderType {
	DEFAULT_NICE,
	MIPMAP_SMOOTH_SWITCHING,
	MIPMAP_FAST
}
