/*
 * View rectangle around a centre point, sized as the logical screen divided by pixelScale and
 * recomputed on every update.
 */
package app.ads;

public class PositionedItem extends GameObject {
    public float centerX;
    public float centerY;
    public float pixelScale;
    public float left;
    public float top; // top > bottom in normal view space
    public float right;
    /**
     * Example: logicalWidth 800, pixelScale 2 and centerX 500 give a half width of 200, so left is
     * 300 and right is 700. pixelScale must be nonzero.
     */
    @Override
    public void update(float timeStep) {
        final float halfWidth = Engine.screenConfig.logicalWidth / pixelScale / 2;
        left = centerX - halfWidth;
        right = centerX + halfWidth;
        final float halfHeight = Engine.screenConfig.logicalHeight / pixelScale / 2;
        bottom = centerY - halfHeight;
        top = centerY + halfHeight;
    }

    public float bottom;
}
