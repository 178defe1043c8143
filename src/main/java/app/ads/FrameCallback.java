/*
 * GL-thread listener linked to its GameRenderer through owner, which that renderer's constructor
 * sets. The first drawFlagged preloads the scaled bitmaps and the plain GUI texture, then posts
 * loadCallback to the UI thread. Any later surface creation tells every registered texture library
 * that its context was lost. Successful calls end by requesting another render.
 */
package app.ads;

import core.UploadContext;

import dk.lantevik.opengl.TextureLibrary;
import dk.lantevik.slideandfly.ressources.ScaledBitmapDefinitions;

import javax.microedition.khronos.opengles.GL10;

/**
 * Surface events of the GL thread: hands the GL to the texture loaders, loads the game's resources
 * once the surface has its size, and has the textures uploaded again on a new GL context.
 */
public final class FrameCallback implements FrameListener
{
    GameRenderer owner;
    private boolean loaded;

    @Override
    public void onSurfaceCreated(final GL10 gl10)
    {
        // This is stored on every creation, so uploads always use the current GL.
        UploadContext.glContext = gl10;
        // On the first surface nothing has been loaded yet, so there is nothing to invalidate.
        if (loaded)
        {
            for (int i = 0; i < owner.textureManager.libraries.size(); i++)
            {
                owner.textureManager.libraries.get(i).onContextLost();
            }
        }
    }

    @Override
    public void drawFlagged(final GL10 gl10, final boolean rescaling)
    {
        if (!loaded)
        {
            // loaded is set before the attempt, so a failure is not retried on later frames.
            loaded = true;
            try
            {
                ScaledBitmapDefinitions.preloadAll();
                Engine.renderQueue.texture = Engine.guiTextures.loadTexture(new PlainTextureSource(), TextureLibrary.TileType.UNTILED, TextureLibrary.RenderType.DEFAULT_NICE, "plain");
            }
            catch (final RuntimeException e)
            {
                owner.errorCallback.onError(e);
                // This return also skips requestRender, so after a load error no further frame is
                // asked for from here.
                return;
            }
            // Reached only when both loads succeeded.
            Engine.activity.runOnUiThread(owner.loadCallback);
        }
        owner.surfaceView.requestRender();
    }
}
