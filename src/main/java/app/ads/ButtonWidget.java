/*
 * Loads a scaled texture once in the constructor, sizes the node's content to it, and on each
 * update queues it as a pooled bitmap at the node's draw position and z order.
 */
package app.ads;

import dk.lantevik.slideandfly.ressources.ScaledBitmapDefinitions;

/**
 * A clickable image.
 */
public class ButtonWidget extends ViewNode
{
    private final PatchSource texture;

    public ButtonWidget(ScaledBitmapDefinitions.Drawable drawable)
    {
        texture = ScaledBitmapDefinitions.loadDrawable(drawable);
        contentWidth = texture.width;
        contentHeight = texture.height;
    }

    @Override
    public void update(float dt)
    {
        // The base update runs first, so the draw below uses whatever position and z order it
        // leaves.
        super.update(dt);
        // A new pooled bitmap is taken on every update, so the widget queues exactly one draw per
        // frame.
        final DrawableBitmap bitmap = Engine.drawables.bitmapPool.acquire();
        bitmap.setTexture(texture);
        Engine.renderQueue.draw(bitmap, getDrawX(), getDrawY(), getZOrder(), false);
    }
}
