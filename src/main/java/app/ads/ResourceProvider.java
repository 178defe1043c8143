/*
 * Adapts the game's resource classes to ResourceAccess. Textures, UV rectangles and text systems
 * come from ScaledBitmapDefinitions and UIResources, strings from GameConfig.resources, and sounds
 * from SoundManager. The render host is the GameStateManager singleton.
 */
package app.ads;

import dk.lantevik.resources.UIResources;
import dk.lantevik.slideandfly.ressources.ScaledBitmapDefinitions;

/**
 * Provides access to resource items.
 */
public final class ResourceProvider implements ResourceAccess
{
    @Override
    public PatchSource getTexture(final DrawableKey drawable)
    {
        // The key must be a ScaledBitmapDefinitions.Drawable; any other DrawableKey makes the cast
        // throw ClassCastException.
        return ScaledBitmapDefinitions.loadSingleDrawable((ScaledBitmapDefinitions.Drawable)drawable);
    }

    @Override
    public UvRect getUvRect(final DrawableKey drawable)
    {
        // Same cast requirement as getTexture.
        return ScaledBitmapDefinitions.getUvRect((ScaledBitmapDefinitions.Drawable)drawable);
    }

    @Override
    public String getString(final int id)
    {
        return GameConfig.resources.getString(id);
    }

    @Override
    public RenderHost getHost()
    {
        // Returns the static field as it is, which is null until it is assigned.
        return GameStateManager.instance;
    }

    @Override
    public void playSound(final int soundId)
    {
        SoundManager.play(soundId);
    }

    @Override
    public int getClickSound()
    {
        // Clicks use SOUND_NONE as their sound id.
        return SoundManager.SOUND_NONE;
    }

    @Override
    public float getScale()
    {
        FeatureFlags.instance.isInverse();
        return 0.0f;
    }

    @Override
    public float getTopOffset()
    {
        return 0;
    }

    @Override
    public TextSystem getTextSystem(final TextSizeKey textSize)
    {
        // Like the drawable methods, this accepts only UIResources.TextSize keys.
        return UIResources.getText((UIResources.TextSize)textSize);
    }
}
