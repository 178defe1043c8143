package app.ads;

/**
 * Moves the player right only; it has no vertical effect.
 */
public class Gravity extends ComponentBase {

	@Override
	public final void update(final float dt) {

		super.update(dt);

		final Player player = GameContext.player;

		float gravity = Config.forwardSpeed;
		// Horizontal distance per frame is Config.forwardSpeed * dt.
		player.position.addX(gravity * dt);

	}


}
