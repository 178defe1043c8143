/*
 * Runs one round of play. start rebuilds the shared GameContext: pools, the root and overlay
 * object managers, the game and real-time timers, the camera, game state, scenery, particles, and
 * the pooled player owl with its sprite, animation, flow and movement. update advances the root
 * each frame. Once the game state reports its game-over delay done, update switches to a game-over
 * screen that carries the score, and it fires SHOW_INTERSTITIAL when
 * FeatureFlags.instance.isInverse() is true. Pause and resume hide and show the score display.
 */
package app.ads;

import dk.lantevik.aircontrol.glgui.UiEventCode;
import dk.lantevik.gameplatform.systems.TimeSystem;
import dk.lantevik.slideandfly.ressources.ScaledBitmapDefinitions;
import dk.lantevik.slideandfly.sounds.MusicPlayer;

public final class PlayScreen implements PlayState {

    ObjectManager root;
    private boolean gameOverShown;
    public final BooleanPair flags;

    public PlayScreen(BooleanPair flags) {
        this.flags = flags;
    }

    @Override
    public final boolean shouldUpdate(boolean paused) {
        return !paused;
    }

    @Override
    public final void update(float timeStep, boolean paused) {
        this.root.update(paused ? 5f : timeStep);
        // gameOverShown limits the switch to the first frame that sees the delay done, and start
        // clears it so the next round can end too.
        if (GameContext.state.isGameOverDelayDone() && !this.gameOverShown) {
            this.gameOverShown = true;
            GameStateManager gsm = GameStateManager.instance;
            MaskedInt score = new MaskedInt(GameContext.state.getScore());
            gsm.updatesEnabled = false;
            gsm.setScreen(GameOverScreen.create(score));
            if (FeatureFlags.instance.isInverse()) {
                Engine.eventBus.dispatch(UiEventCode.SHOW_INTERSTITIAL, null);
            }
        }
    }

    @Override
    public final void start() {
        // The reset runs before any GameContext field below is assigned, so it cannot clear the
        // new round's objects.
        GameContext.reset();
        PoolRegistry pools = Engine.poolRegistry;
        pools.ensurePool(Player.class, 2);
        pools.ensurePool(CurveMovement.class, 2);
        pools.ensurePool(DustParticle.class, 80);
        pools.ensurePool(FeatherParticle.class, 40);
        pools.ensurePool(LeafParticle.class, 20);
        // layer and root name the same manager. The overlay created next is added to root further
        // down, so the overlay and the player it holds both hang under root.
        GameContext.layer = this.root = new ObjectManager(16, 16, 16, 0);
        GameContext.overlay = new ObjectManager(64, 32, 32, 8);
        GameContext.gameTime = TimeSystem
                .getInstance()
                .getTimer(TimeSystem.TimeType.GAME_TIME);
        this.root.add(GameContext.gameTime);
        GameContext.realTime = TimeSystem
                .getInstance()
                .getTimer(TimeSystem.TimeType.REAL_TIME);
        this.root.add(GameContext.realTime);

        this.root.add(GameContext.overlay);
        Engine.viewport = new CameraZoom();
        this.root.add(Engine.viewport);
        GameContext.state = new GameState(flags);
        this.root.add(GameContext.state);
        GameContext.marker = new GameMarker();
        this.root.add(GameContext.scoreDisplay = new ScoreDisplay(false));
        ScreenViewport vp = new ScreenViewport();
        this.root.add(vp);
        this.root.add(new GroundScroller(vp));
        this.root.add(new GroundTiles());
        this.root.add(new ParticleSpawner());
        GameContext.particles = new ParticleBuffer(100);
        this.root.add(GameContext.particles);
        Player player = pools.obtain(Player.class);
        // y is the logical height minus half the ground offset minus 70: with a height of 480 and
        // an offset of 100, that is 480 - 50 - 70 = 360.
        player.position.set(
            100f,
            Engine.screenConfig.logicalHeight - Config.groundOffset / 2 - 70f
        );
        PatchSource[] owlFrames = ScaledBitmapDefinitions.loadDrawables(
            ScaledBitmapDefinitions.Drawable.owl1,
            ScaledBitmapDefinitions.Drawable.owl2,
            ScaledBitmapDefinitions.Drawable.owl3,
            ScaledBitmapDefinitions.Drawable.owl4
        );
        PatchSource[] owlEyeFrames = ScaledBitmapDefinitions.loadDrawables(
            ScaledBitmapDefinitions.Drawable.owl1eye,
            ScaledBitmapDefinitions.Drawable.owl2eye,
            ScaledBitmapDefinitions.Drawable.owl3eye,
            ScaledBitmapDefinitions.Drawable.owl4eye
        );
        SpriteComponent sprite = SpriteComponent.of(owlFrames[0]);
        // The scale makes the sprite's drawn height equal Config.playerHeight; a texture 50 high and a
        // value of 100 give a scale of 2.
        sprite.setScale(Config.playerHeight / sprite.texture.height);
        player.add(sprite);
        // The animation receives the same SpriteComponent added just above, so its texture changes
        // act on the component the player already holds.
        player.add(AnimatedSprite.create(owlFrames, owlEyeFrames, sprite));
        player.add(GameFlow.create(player));
        GameContext.overlay.add(player);
        GameContext.player = player;
        GameContext.pending = new PendingActions();
        this.root.add(GameContext.pending);
        this.gameOverShown = false;
        // The null check lets start go ahead when getInstance returns null, and only the music
        // reset is skipped.
        if (MusicPlayer.getInstance() != null) {
            MusicPlayer.getInstance().reset();
        }
        player.add(new ForwardMovement());
        System.gc();
    }

    @Override
    public final void onPause() {
        GameContext.scoreDisplay.hidden = true;
    }

    @Override
    public final void onResume() {
        GameContext.scoreDisplay.hidden = false;
        // Resuming also drops a pending flap request.
        GameContext.state.flapRequested = false;
    }
}
