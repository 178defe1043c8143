/*
 * Covers the screen with an overlay on layer 400 for 200 time units, its alpha falling linearly
 * from 1, then removes itself; at dt 16 that is 13 updates.
 */
package app.ads;

public final class FadeOut extends GameObject {

    private float remaining = 200;

    @Override
    public final void update(final float dt) {

        float alpha = remaining / 200;


        RenderQueue rq = Engine.renderQueue;

        float width = Engine.screenConfig.logicalWidth;
        float height = Engine.screenConfig.logicalHeight;

        GridDrawable grid = Engine.drawables.gridPool.acquire();
        grid.setColor(0x33FFFFFF);
        grid.setTexture(rq.texture);
        grid.setRenderState(rq.texture.quad);
        grid.setScaleXY(width, height);
        rq.draw(grid, 0, 0, 400, false);
        grid.setAlpha(alpha);

        remaining -= dt;
        if(remaining <= 0) {
            remove();
        }
    }
}
