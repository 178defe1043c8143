package app.ads;

import dk.lantevik.slideandfly.ressources.ScaledBitmapDefinitions;

/**
 * Title state: shows the two texts and keeps the player bobbing until the game starts.
 */
public final class TitleScreen extends ComponentBase {

    private Transform2D titleBody = new Transform2D();
    private Transform2D flapText;

    public TitleScreen(final Player player) {


        final MutableVector2 pp = player.position;
        // Places the tap hint 50 units below the player's starting height.
        titleBody.position.set(Engine.screenConfig.logicalWidth / 2, pp.getY() - 50);

        {

            final SpriteComponent sc = new SpriteComponent();
            sc.setTextureId(ScaledBitmapDefinitions.Drawable.taptoflap);
            sc.setLayerTop();
            sc.setVisible();
            // Called after texture, layer and visibility are set.
            sc.init();
            titleBody.add(sc);

        }
        add(titleBody);


        flapText = new Transform2D();
        final PatchSource src = ScaledBitmapDefinitions.loadDrawable(ScaledBitmapDefinitions.Drawable.flappydragontext);

        float offset = Engine.screenConfig.logicalWidth * .5f;
        // Text is centred horizontally, and half its height plus 20 below the screen top.
        flapText.position.set(offset, Engine.screenConfig.logicalHeight - src.height / 2 - 20);
        {
            final SpriteComponent sc = new SpriteComponent();
            sc.setTexture(src);
            sc.setLayerTop();
            sc.setVisible();
            sc.init();
            flapText.add(sc);
        }
        add(flapText);

        // The bobbing ends when this component is removed from the game flow.
        final SpeedDecay sp = new SpeedDecay(player);
        add(sp);

    }


    @Override
    public final void update(final float dt) {
        super.update(dt);

    }


}
