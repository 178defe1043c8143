package app.ads;

/**
 * Lookup of text systems, strings, textures, UV rects and the render host.
 */
public interface ResourceAccess
{
	TextSystem getTextSystem(TextSizeKey size);

	String getString(int id);

	int getCount();

	PatchSource getTexture(SettingsMarker id);

	UvRect getUvRect(SettingsMarker id);

	RenderHost getHost();

	void setCount(int v);

	float getScale();
}
