/*
 * Pooled component that animates a player sprite by setting its texture on every update from game
 * time. At a score of 10 or more it uses the alternate frames, and after a crash it holds frame 0
 * of the current set.
 */
package app.ads;

public class AnimatedSprite extends ComponentBase {

    private PatchSource[] frames;
    private PatchSource[] altFrames;
    private SpriteComponent sprite;
    private int frameDuration;

    @Override
    public final void reset() {
        super.reset();
        this.frameDuration = 1;
        this.sprite = null;
        this.frames = null;
        this.altFrames = null;
    }

    public static AnimatedSprite create(
        PatchSource[] frames, PatchSource[] altFrames, SpriteComponent sprite
    ) {
        AnimatedSprite anim = Engine.poolRegistry.obtain(AnimatedSprite.class);
        anim.frames = frames;
        anim.altFrames = altFrames;
        anim.frameDuration = 100;
        anim.sprite = sprite;
        return anim;
    }

    @Override
    public final void update(float timeStep) {
        PatchSource[] frameList;
        if (GameContext.state.getScore() >= 10) {
            frameList = this.altFrames;
        } else {
            frameList = this.frames;
        }
        if (!GameContext.state.crashed) {
            float time = GameContext.gameTime.getValue();
            // With frameDuration 100 and four frames, game time 250 gives index 2, and 450 gives
            // 4, which the modulo wraps to 0.
            int index = (int) time / this.frameDuration;
            index %= frameList.length;
            this.sprite.setTexture(frameList[index]);
        } else {
            this.sprite.setTexture(frameList[0]);
        }
    }
}
