/*
 * Draws three ground tiles in a row below the ground line, starting at the viewport's left edge
 * rounded down to a multiple of the tile width.
 */
package app.ads;

import android.util.FloatMath;

import dk.lantevik.slideandfly.ressources.ScaledBitmapDefinitions;

public final class GroundTiles extends ComponentBase {

    private final PatchSource tile = ScaledBitmapDefinitions.loadDrawable(ScaledBitmapDefinitions.Drawable.earth);

    @Override
    public final void update(final float dt) {
        super.update(dt);

        // With tile width 100 and left 250 this gives 200, so tiles go at 200, 299 and 398, each
        // one overlapping the last by one unit; -50 floors to -100.
        float left = tile.width * FloatMath.floor(Engine.viewport.left / tile.width);

        drawTile(left);
        drawTile(left + tile.width - 1);
        drawTile(left + tile.width * 2 - 2);




    }

    private void drawTile(float left) {
        DrawableBitmap bitmap = Engine.drawables.bitmapPool.acquire();
        bitmap.setTexture(tile);
        final float y = Engine.screenConfig.logicalHeight - Config.groundOffset - tile.height;
        Engine.renderQueue.draw(bitmap, left, y, 111, true);
    }
}
