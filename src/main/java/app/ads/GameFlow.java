package app.ads;

import dk.lantevik.gamegraph.ComponentPhases;
import dk.lantevik.slideandfly.sounds.MusicPlayer;

public class GameFlow extends ComponentBase {


	ComponentBase child;
	public GameFlow() {
		super();
		phase = ComponentPhases.MOVEMENT.ordinal();
	}

	public static GameFlow create(Player player) {
		// Uses the pooled instance from Engine.poolRegistry.
		final GameFlow flow = Engine.poolRegistry.obtain(GameFlow.class);
		flow.child = new TitleScreen(player);
		flow.add(flow.child);

		return flow;
	}

	@Override
	public final void update(final float dt) {
		super.update(dt);



		final Player player = (Player) manager;

		// The start request sets flapRequested; it stays true here, so the new FlapTimer applies the
		// first flap on its next update.
		if (GameContext.state.flapRequested) {
			GameContext.running = false;

			GameContext.state.started = true;

			// Removed first, so this branch runs only once per game.
			remove();
			final FlapTimer flapTimer = new FlapTimer().init();
			player.add(flapTimer);
			player.add(Engine.poolRegistry.obtain(CurveMovement.class));
			GameContext.layer.add(new TowerObstacles());
			player.removeAllOfType(ForwardMovement.class);

			final MusicPlayer musicPlayer = MusicPlayer.getInstance();
			// getInstance can return null, and then the music is skipped.
			if (musicPlayer != null) {
				musicPlayer.playBackground();
			}


			// clean up title screen
			child.remove();

			SoundManager.play(SoundManager.SOUND_START);

			// remember the start time so the wing sound is skipped right after starting
			GameContext.state.startTime = GameContext.gameTime.getTime();
		}
	}
}
