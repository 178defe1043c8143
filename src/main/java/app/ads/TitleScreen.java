/*
 * Builds the title screen around the player. It adds a tap hint centred horizontally 50 units
 * under the player's y, a title image centred horizontally near the top, and a SpeedDecay that
 * bobs the player. GameFlow removes it when play starts.
 */
package app.ads;

import dk.lantevik.slideandfly.ressources.ScaledBitmapDefinitions;

public final class TitleScreen extends ComponentBase {

    private Transform2D tapHint = new Transform2D();
    private Transform2D titleText;

    public TitleScreen(final Player player) {


        final MutableVector2 playerPosition = player.position;
        tapHint.position.set(Engine.screenConfig.logicalWidth / 2, playerPosition.getY() - 50);

        {

            final SpriteComponent sprite = new SpriteComponent();
            sprite.setTextureId(ScaledBitmapDefinitions.Drawable.taptoflap);
            sprite.setLayerTop();
            sprite.setCentered();
            // Called after texture, layer and centring are set.
            sprite.setUnfiltered();
            tapHint.add(sprite);

        }
        add(tapHint);


        titleText = new Transform2D();
        final PatchSource titleImage = ScaledBitmapDefinitions.loadDrawable(ScaledBitmapDefinitions.Drawable.flappydragontext);

        float centerX = Engine.screenConfig.logicalWidth * .5f;
        // The image centre is half its height plus 20 below logicalHeight, so a taller image is
        // placed lower.
        titleText.position.set(centerX, Engine.screenConfig.logicalHeight - titleImage.height / 2 - 20);
        {
            final SpriteComponent sprite = new SpriteComponent();
            sprite.setTexture(titleImage);
            sprite.setLayerTop();
            sprite.setCentered();
            sprite.setUnfiltered();
            titleText.add(sprite);
        }
        add(titleText);

        add(new SpeedDecay(player));

    }


    @Override
    public final void update(final float dt) {
        super.update(dt);

    }


}
