/*
 * Static holder for the objects that components share: state, layers, player, particle buffer and
 * pending actions. reset() replaces the column pool and clears state, overlay and score display,
 * but leaves the player and particles in place. zoom() assumes Engine.viewport is a CameraZoom.
 */
package app.ads;

import com.privemex.flappyowlgame.FlappyActivity;

import dk.lantevik.gameplatform.systems.TimeSystem;

public final class GameContext {

	/** Game state: containing score info etc */
	public static GameState state;
	public static ObjectManager layer;
	public static ObjectManager overlay;
	public static volatile boolean running;
	public static volatile GameMarker marker;
	public static Player player;
	public static ParticleBuffer particles;
	public static PendingActions pending;
	public static FlappyActivity activity;
	public static ObjectPool<MutableVector2> columns;
	public static ScoreDisplay scoreDisplay;
	/**
	 * Both time systems are looked up once, when the class loads.
	 */
	public static TimeSystem gameTime = TimeSystem.getRegistry().getTimeSystem(TimeSystem.TimeType.GAME_TIME);
	public static TimeSystem realTime = TimeSystem.getRegistry().getTimeSystem(TimeSystem.TimeType.REAL_TIME);

	public static void reset() {
		columns = new ObjectPool<>(MutableVector2.class);
		if (layer != null) {
			layer.reset();
		}
		scoreDisplay = null;
		overlay = null;
		state = null;
	}

	public static CameraZoom zoom() {
		return (CameraZoom) Engine.viewport;
	}

}
