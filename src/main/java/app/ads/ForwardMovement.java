/*
 * Component that moves GameContext.player along x after its base update; for example, with
 * forwardSpeed 100 and dt 0.016 the player moves 1.6 units.
 */
package app.ads;

/**
 * Moves the player right only; it has no vertical effect.
 */
public class ForwardMovement extends ComponentBase {

	@Override
	public final void update(final float dt) {

		super.update(dt);

		final Player player = GameContext.player;

		// Horizontal distance per frame is Config.forwardSpeed * dt.
		player.position.addX(Config.forwardSpeed * dt);

	}


}
