package app.ads;

import dk.lantevik.slideandfly.ressources.ScaledBitmapDefinitions;

/**
 * Creates the game object managers and preloads the scaled bitmaps.
 */
public final class ResourceLoader implements ResourceInit
{
    @Override
    public void initialize()
    {
        // Each initialize call replaces both managers in GameContext.
        GameContext.layer = new ObjectManager(16, 16, 2, 0);
        GameContext.overlay = new ObjectManager(32, 32, 4, 4);
    }

    @Override
    public void dispose()
    {
    	// The scaled bitmaps are preloaded when dispose is called.
    	ScaledBitmapDefinitions.preloadAll();
    }
}
