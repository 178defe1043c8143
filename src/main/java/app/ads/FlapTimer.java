/*
 * THINK-phase component that counts a delay down. Once the delay is spent, it turns one pending
 * flap request into player speed Config.flapImpulse, plus the wing sound after the opening moment.
 */
package app.ads;

import dk.lantevik.gameplatform.systems.TimeSystem;
import dk.lantevik.gamegraph.ComponentPhases;

/**
 * Applies a requested flap once the delay timer has run out.
 */
public class FlapTimer extends ComponentBase {

	/**
	 * A long value, so subtracting the float dt truncates toward zero.
	 */
	private long timer;

	public FlapTimer() {
		super();
		// Setting the phase here places the component in the THINK step for every instance.
		phase = ComponentPhases.THINK.ordinal();
	}

	/**
	 * Zero means the first update applies any pending flap at once; returns this for chaining.
	 */
	public final FlapTimer init() {
		timer = 0;
		return this;
	}
	@Override
	public final void update(final float dt) {

		if(timer > 0) {
			// The compound assignment casts back to long: timer 3 with dt 0.5 gives 2, and timer 1
			// with dt 0.016 gives 0, so each frame removes at least one whole step.
			timer -= dt;

		} else {
			// The flag is only looked at once the timer is spent; while it runs, a request waits
			// and is served later.
			if(GameContext.state.flapRequested) {
				// Cleared here, so each request gives exactly one flap.
				GameContext.state.flapRequested = false;

				// only flap while the player is not too far above the screen
				if(GameContext.player.position.getY() < Engine.screenConfig.logicalHeight + Config.cloudMargin * 2) {
					GameContext.player.speed = Config.flapImpulse;

					// skip the wing sound right after the start
					if(GameContext.state.startTime + 600 < GameContext.gameTime.getTime()) {
						SoundManager.play(SoundManager.SOUND_WING);
					}

				}
			}
		}
	}
}
