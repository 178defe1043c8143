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
    private final PatchSource src;
    private final PatchSource src2 ;
    private final int tw;
    private final Quad q;

    public GroundScroller(final ScreenViewport screen) {
        // Runs in the draw phase, so it reads the screen position after movement for this frame.
        this.phase = ComponentPhases.DRAW.ordinal();
        this.screen = screen;

        src2 = ScaledBitmapDefinitions.createBackground();
        src = ScaledBitmapDefinitions.loadDrawable(ScaledBitmapDefinitions.Drawable.earth);

        float w = src2.width;
        float h = src2.height;
        tw = 1120;
        float t = src2.uvScaleY;

        q = new Quad(1, 1, true, true, false);
        {
            // The quad reaches seven tile widths to each side, 7 * 1120 = 7840 units, with texture
            // coordinates -7 to 7 to match.
            final float range = 7 * tw;
            q.setRect(0, 0, -range, 0, range, tw);
            q.setUvRect(0, 0, -7, 0, 7, t);
        }
    }

    @Override
    public final void update(final float dt) {
        // With tw 1120 the wrap is 2240; a screen left of 5000 snaps to 4480. Truncation rounds
        // negative values toward zero.
        final int wrapWidth = tw * 2;

        // snap to a multiple of the wrap width so the texture lines up seamlessly
        int scrollLeft = wrapWidth * (int) (screen.left / wrapWidth);
        int y = (int) (Engine.screenConfig.logicalHeight - Config.groundOffset);
        float backgroundY = y + tileOffset;


        Quad body = q;
        PatchSource texture = src2;
        GridDrawable drawable = Engine.drawables.gridPool.acquire();
        drawable.setRenderState(body);
        drawable.setTexture(texture);

        RenderQueue rq =   Engine.renderQueue;
        ScreenViewport sv = screen;
        RenderElement element = rq.elementPool.acquire();
        element.set(drawable, scrollLeft, backgroundY, sv);
        rq.drawList.add(element);

    }
}
