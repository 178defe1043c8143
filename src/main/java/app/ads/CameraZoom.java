/*
 * Camera that follows the player each update. It fixes a scale that fits the whole logical height,
 * centres vertically and keeps the player 30% in from the visible left edge. ParticleSpawner reads
 * floorY through GameContext.zoom().
 */
package app.ads;

public final class CameraZoom extends PositionedItem {

    float floorY = Float.MAX_VALUE;

    @Override
    public final void update(final float dt) {

        float dW = Engine.screenConfig.logicalWidth;
        float dH = Engine.screenConfig.logicalHeight;

        if (dW == 0 || dH == 0) {
            throw new IllegalStateException("dW=" + dW + ", dH=" + dH);
        }
        final MutableVector2 playerPosition = GameContext.player.position;

        float top = Engine.screenConfig.logicalHeight;
        float bot = 0;


        // top minus bot is the logical height, so for any nonzero height this is 1, e.g. 800 /
        // 800.
        pixelScale = dH / (top - bot);
        if (pixelScale <= 0) {
            throw new IllegalArgumentException("non positive zoom3: " + pixelScale + "," + dH + ", top=" + top + ", bot=" + bot);
        }
        centerY = (top - bot) / 2 + bot;
        float visibleWidth = dW / pixelScale;

        // keep the player in the left part of the screen
        centerX =  playerPosition.getX() + visibleWidth * 0.19999999f;

        left = centerX - visibleWidth / 2;
        right = centerX + visibleWidth / 2;


        floorY = bot;

    }
}
