package app.ads;

/**
 * Lookup of text systems, strings, textures, UV rects and the render host.
 */
public interface ResourceAccess
{
	TextSystem getTextSystem(TextSizeKey size);

	String getString(int id);

	PatchSource getTexture(DrawableKey id);

	UvRect getUvRect(DrawableKey id);

	RenderHost getHost();

	float getScale();

	void playSound(int soundId);

	int getClickSound();

	/** Space kept free at the top of the screen, in logical units. */
	float getTopOffset();
}
