/*
 * Bobs the player on the title screen. The global player falls at a quarter of the normal gravity
 * rate. Whenever it drops below its y at construction, it gets an upward speed of 0.7 ×
 * flapImpulse, which is 0.357.
 */
package app.ads;

public final class SpeedDecay extends ComponentBase {
    private final float startY;
    int speedFactor = 1;

    public SpeedDecay(Player player) {
        startY = player.position.getY();
    }

    @Override
    public final void update(final float dt) {
        super.update(dt);
        float slowDt = dt * .25f;

        Player player = GameContext.player;
        player.speed = Math.max(player.speed - Config.gravityDecay * slowDt, Config.maxFallSpeed);
        player.position.addY(slowDt * player.speed);

        // bounce back up once the player drops below the start height
        if(player.position.getY() < startY) {
            GameContext.player.speed = 0.7F * Config.flapImpulse;
        }

    }
}
