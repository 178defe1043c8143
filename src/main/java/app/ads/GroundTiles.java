package app.ads;

import android.util.FloatMath;

import dk.lantevik.slideandfly.ressources.ScaledBitmapDefinitions;

public final class GroundTiles extends ComponentBase {

    private final PatchSource pixel = ScaledBitmapDefinitions.loadDrawable(ScaledBitmapDefinitions.Drawable.earth);

    @Override
    public final void update(final float dt) {
        super.update(dt);

        // Snaps to a whole tile so the tiles stay aligned while the view scrolls.
        float left = pixel.width * FloatMath.floor(Engine.viewport.left / pixel.width);

        drawTile(left);
        // Each tile overlaps the previous by one unit, so no gap shows between them; three tiles
        // cover the screen.
        drawTile(left + pixel.width - 1);
        drawTile(left + pixel.width * 2 - 2);




    }

    private void drawTile(float left) {
        DrawableBitmap b = Engine.drawables.bitmapPool.acquire();
        b.setTexture(pixel);
        final float y = Engine.screenConfig.logicalHeight - Config.groundOffset - pixel.height;
        Engine.renderQueue.draw(b, left, y, 111, true);
    }
}
