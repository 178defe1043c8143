/*
 * Background viewport with parallax. It follows the CameraZoom in Engine.viewport at a third of
 * its horizontal position, at a scale halfway between 1 and the camera's, and never below
 * logicalHeight / 1120.
 */
package app.ads;

import dk.lantevik.slideandfly.ressources.ScaledBitmapDefinitions;

public final class ScreenViewport extends PositionedItem {

    private final float minZoom;


    public ScreenViewport() {

        if(ScaledBitmapDefinitions.createBackground() == null) {
            throw new RuntimeException("no texture");
        }

        this.minZoom = Engine.screenConfig.logicalHeight / 1120;
    }

    @Override
    public final void update(final float dt) {
        final CameraZoom zoom = (CameraZoom) Engine.viewport;

        centerX = zoom.centerX * .33f;

        // dampening
       pixelScale = 1.0f - (1.0f - Engine.viewport.pixelScale) * 0.5f;
        if(pixelScale < minZoom) {
            pixelScale = minZoom;
        }

        centerY = Engine.screenConfig.logicalHeight / pixelScale / 2;
        float w = Engine.screenConfig.logicalWidth / pixelScale;
        left = centerX - w / 2;
        right = centerX + w / 2;
    }

}
