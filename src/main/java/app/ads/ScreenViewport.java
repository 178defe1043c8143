package app.ads;

import dk.lantevik.slideandfly.ressources.ScaledBitmapDefinitions;

public final class ScreenViewport extends PositionedItem {

    private final float minZoom;


    public ScreenViewport() {

        if(ScaledBitmapDefinitions.createBackground() == null) {
            throw new RuntimeException("no texture");
        }

        // The lower zoom bound keeps the background no shorter than the screen.
        float minY = Engine.screen.height / 1120;
        this.minZoom = minY;
    }

    @Override
    public final void update(final float dt) {
        final CameraZoom zoom = (CameraZoom) Engine.viewport;

        // Parallax: the background moves at a third of the camera's speed.
        centerX = zoom.centerX * .33f;

        // dampening
       pixelScale = 1.0f - (1.0f - Engine.viewport.pixelScale) * 0.5f;
        if(pixelScale < minZoom) {
            pixelScale = minZoom;
        }

        centerY = Engine.screen.height / pixelScale / 2;
        float w = Engine.screen.width / pixelScale;
        left = centerX - w / 2;
        right = centerX + w / 2;
    }

}
