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
		final GameFlow gfc = Engine.poolRegistry.obtain(GameFlow.class);
		gfc.child = new TitleScreen(player);
		gfc.add(gfc.child);

		return gfc;
	}

	@Override
	public final void update(final float dt) {
		super.update(dt);



		final Player player = (Player) manager;

		// The start request sets paused; it stays true here, so the new FlapTimer applies the
		// first flap on its next update.
		if (GameContext.state.paused) {
			GameContext.running = false;

			GameContext.state.flagH = true;

			// Removed first, so this branch runs only once per game.
			remove();
			final FlapTimer restartTimer = new FlapTimer().init();
			player.add(restartTimer);
			player.add(Engine.poolRegistry.obtain(CurveMovement.class));
			final TowerObstacles to = new TowerObstacles();
			GameContext.layer.add(to);
			player.removeAllOfType(Gravity.class);

			final MusicPlayer musicPlayer = MusicPlayer.getInstance();
			// getInstance can return null, and then the music is skipped.
			if (musicPlayer != null) {
				musicPlayer.playBackground();
			}


			// clean up title screen
			child.remove();

			SoundManager.play(SoundManager.SOUND_START);

			// remember the start time so the wing sound is skipped right after starting
			GameContext.state.elapsed = GameContext.gameTime.getTime();
		}
	}
}
