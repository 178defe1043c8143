/*
 * Per-game state shared through GameContext: the start, flap and crash flags, the score kept as a
 * float, and the game-over delay flag that TowerObstacles sets. Each update counts one frame and
 * adds dt to the elapsed time.
 */
package app.ads;

public final class GameState extends GameObject {

	public boolean flapRequested;

	/** time of the last start */
	public float startTime;

	final MaskedMutableBoolean gameOverDelayDone = new MaskedMutableBoolean();
	final MaskedMutableFloat score = new MaskedMutableFloat();
	public int count = 0;

	/** set once the game has started */
	public boolean started;
	public boolean crashed;
	public float time = 0;

	public GameState(final BooleanPair flagMask) {
		score.setValue(0);
		started = false;
		crashed = false;
	}

	@Override
	public final void update(final float dt) {
		count++;
		time += dt;
	}

	public final boolean isGameOverDelayDone() {
		return gameOverDelayDone.getValue() == true;
	}

	public final int getScore() {
		return (int) score.getValue();
	}

	public final boolean isActive() {
		return started;
	}
}
