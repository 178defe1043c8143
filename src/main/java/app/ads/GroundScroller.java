package app.ads;

import dk.lantevik.gamegraph.ComponentPhases;
import dk.lantevik.slideandfly.ressources.ScaledBitmapDefinitions;

/**
 * Draws the repeating background as one wide quad that follows the screen.
 */
public final class GroundScroller extends ComponentBase {

    /**
     * Static, so every instance shares it; it moves the background 20 units below the ground line.
     */
    private static int tileOffset = -20;
    private final ScreenViewport screen;
    private final PatchSource earth;
    private final PatchSource background ;
    private final int tileWidth;
    private final Quad quad;

    public GroundScroller(final ScreenViewport screen) {
        // Runs in the draw phase, so it reads the screen position after movement for this frame.
        this.phase = ComponentPhases.DRAW.ordinal();
        this.screen = screen;

        background = ScaledBitmapDefinitions.createBackground();
        earth = ScaledBitmapDefinitions.loadDrawable(ScaledBitmapDefinitions.Drawable.earth);

        tileWidth = 1120;

        quad = new Quad(1, 1, true, true, false);
        {
            // The quad reaches seven tile widths to each side, 7 * 1120 = 7840 units, with texture
            // coordinates -7 to 7 to match.
            final float range = 7 * tileWidth;
            quad.setRect(0, 0, -range, 0, range, tileWidth);
            quad.setUvRect(0, 0, -7, 0, 7, background.uvScaleY);
        }
    }

    @Override
    public final void update(final float dt) {
        // With tileWidth 1120 the wrap is 2240; a screen left of 5000 snaps to 4480. Truncation rounds
        // negative values toward zero.
        final int wrapWidth = tileWidth * 2;

        // snap to a multiple of the wrap width so the texture lines up seamlessly
        int scrollLeft = wrapWidth * (int) (screen.left / wrapWidth);
        int y = (int) (Engine.screenConfig.logicalHeight - Config.groundOffset);
        float backgroundY = y + tileOffset;


        GridDrawable drawable = Engine.drawables.gridPool.acquire();
        drawable.setRenderState(quad);
        drawable.setTexture(background);

        RenderQueue rq =   Engine.renderQueue;
        RenderElement element = rq.elementPool.acquire();
        element.set(drawable, scrollLeft, backgroundY, screen);
        rq.drawList.add(element);

    }
}
