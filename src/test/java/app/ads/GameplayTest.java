/*
 * Drives FlappyActivity end to end under Robolectric: each test builds the activity, reports a 480
 * by 800 GL surface, and waits until the game has loaded and a GameStateManager state and
 * GameContext state exist. Helpers run work on the renderer's thread through FutureTask, so the
 * static GameContext fields are read and changed between frames, while waitFor polls by idling the
 * main looper through Play. After each test the activity is paused, stopped and destroyed, so the
 * next test starts a fresh game.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import com.privemex.flappyowlgame.FlappyActivity;
import com.privemex.flappyowlgame.Play;
import com.privemex.flappyowlgame.R;

import dk.lantevik.highscore.HighscoreActivity;
import dk.lantevik.highscore.HighscorePreferenceManager;
import dk.lantevik.resources.SettingsHolder;
import dk.lantevik.opengl.GLSurfaceViewMaxSize;
import dk.lantevik.slideandfly.ressources.ScaledBitmapDefinitions;

/** Plays runs of the started game: touches and keys go in as a user's would, frames run on the GL thread. */
@RunWith(RobolectricTestRunner.class)
public class GameplayTest {

	private ActivityController<FlappyActivity> controller;
	private FlappyActivity game;
	private GLSurfaceViewMaxSize surface;

	@Before
	public void startGame() throws Exception {
		// Points game.server at the loopback address, so server calls stay on this machine.
		System.setProperty("game.server", "http://127.0.0.1:9");
		Play.playMusic();
		controller = Robolectric.buildActivity(FlappyActivity.class).setup();
		game = controller.get();
		Play.draw(game.getWindow().getDecorView());
		Play.idle(0);
		surface = game.surfaceManager.surfaceView;
		// Surface creation and size are signalled directly; 480 by 800 is the logical width and
		// height the title test expects.
		surface.surfaceCreated(surface.getHolder());
		surface.surfaceChanged(surface.getHolder(), PixelFormat.RGBA_8888, 480, 800);
		// All three must hold before any input is sent, or touches would reach a game with no
		// state.
		waitFor(() -> game.gameLoaded && GameStateManager.instance.activeState != null && GameContext.state != null);
	}

	@After
	public void stopGame() {
		// Pause and stop run before destroy, so listeners of GameEventActivity see the same order
		// as on a device.
		controller.pause().stop().destroy();
	}

	private static void waitFor(final BooleanSupplier condition) throws InterruptedException {
		// Polls at most 1500 times with Play.idle(20) between checks; the final assert turns a
		// timeout into a failure instead of a silent return.
		for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
			Play.idle(20);
		}
		assertTrue(condition.getAsBoolean());
	}

	/** Runs task on the GL thread between two frames. */
	private <T> T onGlThread(final Callable<T> task) throws Exception {
		final FutureTask<T> future = new FutureTask<T>(task);
		// The renderer runs the task on its own thread; get blocks this thread for up to 10
		// seconds, throwing TimeoutException on timeout and ExecutionException wrapping any
		// exception from the task.
		game.surfaceManager.renderer.post(future);
		return future.get(10, TimeUnit.SECONDS);
	}

	/** A tap at view pixels x, y (y down from the top). */
	private void tap(final float x, final float y) {
		// Down and up go through the surface's dispatchTouchEvent, so the game's own touch
		// handling sees them, with no frame forced between the two.
		for (final int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			final long now = SystemClock.uptimeMillis();
			final MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
			surface.dispatchTouchEvent(event);
			// Events from obtain are recycled once dispatched.
			event.recycle();
		}
	}

	private void key(final int code) {
		// Down and up are sent back to back, unlike press, so no frame need pass while the key is
		// down.
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
	}

	/** A key or trackball press as a user's: down, held while two frames start, up. */
	private void press(final Runnable down, final Runnable up) throws Exception {
		down.run();
		// Each round trip returns only after the renderer ran it, so two of them keep the press
		// held across frame boundaries the game loop can observe.
		onGlThread(() -> true);
		onGlThread(() -> true);
		up.run();
	}

	private void trackball(final int action) {
		final long now = SystemClock.uptimeMillis();
		final MotionEvent event = MotionEvent.obtain(now, now, action, 0, 0, 0);
		// The trackball source makes dispatchTrackballEvent treat this as a trackball press rather
		// than a touch.
		event.setSource(InputDevice.SOURCE_TRACKBALL);
		game.dispatchTrackballEvent(event);
		event.recycle();
	}

	private void selectMusicItem() throws InterruptedException {
		// The menu item id is the ordinal of MENU_MUSIC, matching how the activity looks the item
		// up.
		game.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(FlappyActivity.MenuItems.MENU_MUSIC.ordinal()));
		Play.idle(0);
	}

	private Intent nextStarted() throws InterruptedException {
		// Waits with peek so the intent stays queued, then removes it with get, so the next call
		// sees only later intents.
		waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
		return shadowOf(game).getNextStartedActivity();
	}

	/**
	 * Scans GameContext.layer for the first TowerObstacles; null until a run has placed its
	 * towers, which startRun waits for.
	 */
	private static TowerObstacles towers() {
		for (int i = 0; i < GameContext.layer.size(); i++) {
			if (GameContext.layer.get(i) instanceof TowerObstacles) {
				return (TowerObstacles) GameContext.layer.get(i);
			}
		}
		return null;
	}

	/**
	 * First player component of the given type, or null once it is gone, which the crash tests
	 * wait for.
	 */
	private static <T> T component(final Class<T> type) {
		for (int i = 0; i < GameContext.player.size(); i++) {
			if (type.isInstance(GameContext.player.get(i))) {
				return type.cast(GameContext.player.get(i));
			}
		}
		return null;
	}

	/** Starts a run with a tap and waits until its towers stand and its first flap is done. */
	private void startRun() throws Exception {
		// two frames pass, so the frame after a state switch has dropped the touches before it
		onGlThread(() -> true);
		onGlThread(() -> true);
		tap(240, 400);
		// flapRequested false means the starting tap's flap has already been handled.
		waitFor(() -> onGl(() -> GameContext.state.started && !GameContext.state.flapRequested && towers() != null));
	}

	/**
	 * Wraps checked exceptions in AssertionError so GL-thread checks fit inside a BooleanSupplier
	 * for waitFor.
	 */
	private boolean onGl(final Callable<Boolean> task) {
		try {
			return onGlThread(task);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** The thread and the textures of the frame drawn last, once the title scene is drawn. */
	private List<String> titleFrame() throws Exception {
		List<String> drawn = null;
		// Retries up to 100 frames, since early frames may come before the title scene queues its
		// taptoflap texture.
		for (int i = 0; i < 100 && (drawn == null || !drawn.contains("taptoflap")); i++) {
			drawn = onGlThread(() -> {
				final List<String> names = new ArrayList<String>();
				names.add(Thread.currentThread().getName());
				// Read on the GL thread between frames; only DrawableBitmap entries add a texture
				// name, after the thread name at index 0.
				final ObjectArray<RenderElement> frame = Engine.renderQueue.pass.drain();
				for (int j = 0; j < frame.count; j++) {
					if (frame.items[j].drawable instanceof DrawableBitmap) {
						names.add(((DrawableBitmap) frame.items[j].drawable).texture.debugName);
					}
				}
				return names;
			});
		}
		return drawn;
	}

	@Test
	public void framesRunOnTheGlThreadAndDrawTheTitleSprites() throws Exception {
		final List<String> drawn = titleFrame();
		// Index 0 holds the name of the thread the task ran on.
		assertTrue(drawn.get(0), drawn.get(0).startsWith("GlThread"));
		assertTrue(drawn.toString(), drawn.contains("taptoflap"));
		assertTrue(drawn.toString(), drawn.contains("flappydragontext"));
		assertTrue(drawn.toString(), drawn.contains("earth"));
		// Any one of the four owl textures passes, as the frame drawn may show any of them.
		assertTrue(drawn.toString(), drawn.contains("owl1") || drawn.contains("owl2") || drawn.contains("owl3") || drawn.contains("owl4"));
		assertEquals(480f, Engine.screenConfig.logicalWidth, 0.01f);
		assertEquals(800f, Engine.screenConfig.logicalHeight, 0.01f);
	}

	@Test
	public void lowerQualityReloadsTheTexturesAtHalfSizeUntilTheLowest() throws Exception {
		titleFrame();
		// levelWidths[0] is the pixel width of the texture's first level, while width is its
		// logical size, which must survive the reload.
		final PatchSource earth = onGlThread(() -> ScaledBitmapDefinitions.loadDrawable(ScaledBitmapDefinitions.Drawable.earth));
		final int fullWidth = earth.levelWidths[0];
		final float logicalWidth = earth.width;
		// After onLowMemory one reduction gives quality 1, and that level is stored in the cloud
		// settings as LOW_MEMORY_LEVEL.
		game.onLowMemory();
		assertTrue(onGlThread(() -> Engine.reduceQuality()));
		assertEquals(1, Engine.textureQuality());
		assertEquals(Integer.valueOf(1), CloudSettingsHolder.getInstance().get(GraphicsSettings.LOW_MEMORY_LEVEL));
		// -1 means the texture was not yet uploaded again; if the full width were 256 the reloaded
		// width must be 128.
		final int reloadedWidth = onGlThread(() -> earth.uploaded ? earth.levelWidths[0] : -1);
		assertEquals(fullWidth / 2, reloadedWidth);
		assertEquals(logicalWidth, earth.width, 0f);
		// From quality 1 one more reduction succeeds and the next returns false, leaving
		// LOWEST_QUALITY.
		assertTrue(Engine.reduceQuality());
		assertFalse(Engine.reduceQuality());
		assertEquals(Engine.LOWEST_QUALITY, Engine.textureQuality());
	}

	@Test
	public void aRunStartsFlapsAndScoresWhenTheOwlPassesAColumn() throws Exception {
		assertFalse(GameContext.state.started);
		// Same two-frame wait as startRun before the space key starts the run.
		onGlThread(() -> true);
		onGlThread(() -> true);
		press(() -> game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SPACE)),
				() -> game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_SPACE)));
		waitFor(() -> onGl(() -> GameContext.state.started && towers() != null));
		// One-element array so the GL-thread GameObject can write to it; -1 means no update has
		// run yet.
		final float[] topSpeed = { -1 };
		onGlThread(() -> {
			// The owl sits 50 below the top of the screen, under the ceiling, falling slowly, so
			// only the trackball flap can make its speed positive.
			GameContext.player.position.set(GameContext.player.position.getX(), Engine.screenConfig.logicalHeight - 50);
			GameContext.player.speed = -0.1f;
			// This added object records the largest player speed seen on each update.
			GameContext.layer.add(new GameObject() {
				@Override
				public void update(final float dt) {
					topSpeed[0] = Math.max(topSpeed[0], GameContext.player.speed);
				}
			});
			return null;
		});
		press(() -> trackball(MotionEvent.ACTION_DOWN), () -> trackball(MotionEvent.ACTION_UP));
		waitFor(() -> topSpeed[0] > 0);
		assertEquals(0, GameContext.state.getScore());
		onGlThread(() -> {
			final TowerColumn column = towers().columns.get(0);
			// The owl is placed 2 units before the first column's centre at the column's height,
			// so the score must go from 0 to 1 as it passes.
			GameContext.player.position.set(column.position.getX() - 2, column.position.getY());
			return GameContext.player.speed = 0.2f;
		});
		waitFor(() -> GameContext.state.getScore() == 1);
	}

	@Test
	public void aTowerHitEndsTheRunAndTheGameOverScreenShowsTheScoreAndStoresTheBest() throws Exception {
		final int best = HighscorePreferenceManager.getGreatestScore();
		startRun();
		onGlThread(() -> {
			final TowerColumn column = towers().columns.get(0);
			// A score one above the stored best means the game-over screen must store a new best.
			GameContext.state.score.setValue(best + 1);
			column.passed = true;
			// A full gap height above the column's centre lies beyond the gap's edge, so the next
			// tower update reports a crash.
			GameContext.player.position.set(column.position.getX(), column.position.getY() + Config.gapHeight);
			return null;
		});
		waitFor(() -> GameContext.state.crashed);
		// Waits for FlapTimer to leave the player before the game-over screen appears.
		waitFor(() -> onGl(() -> component(FlapTimer.class) == null));
		waitFor(() -> GameStateManager.instance.currentScreen instanceof GameOverScreen);
		assertEquals(best + 1, ((GameOverScreen) GameStateManager.instance.currentScreen).score);
		assertEquals(best + 1, HighscorePreferenceManager.getGreatestScore());
	}

	@Test
	public void aGroundHitEndsTheRunAndTheGameOverKeysShareShowHighscoresAndStartANewRun() throws Exception {
		// Preset games-played count; with it this finished run shows the rate dialog checked
		// below.
		SettingsHolder.getNonBackupPrefs().putInt("prefKeyNumberOfGamesPlayedRateTheGame", 29);
		startRun();
		waitFor(() -> GameContext.state.crashed);
		// No flap follows the starting one, so the owl falls to the ground, and its CurveMovement
		// component must go.
		waitFor(() -> onGl(() -> component(CurveMovement.class) == null));
		waitFor(() -> GameStateManager.instance.currentScreen instanceof GameOverScreen);
		assertEquals(0, ((GameOverScreen) GameStateManager.instance.currentScreen).score);
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		final TextView title = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.slideAndFlyTitle);
		assertEquals("Rate the Game?", title.getText().toString());
		ShadowDialog.getLatestDialog().dismiss();
		// Kept to check that coming back from the highscores shows this same screen.
		final MenuScreen shown = GameStateManager.instance.currentScreen;
		// S opens a share chooser and H opens the highscore activity.
		key(KeyEvent.KEYCODE_S);
		assertEquals(Intent.ACTION_CHOOSER, nextStarted().getAction());
		key(KeyEvent.KEYCODE_H);
		final Intent highscores = nextStarted();
		assertEquals(HighscoreActivity.class.getName(), highscores.getComponent().getClassName());
		// Returning a result from the highscore activity must bring back the stored game-over
		// screen.
		shadowOf(game).receiveResult(highscores, 0, null);
		waitFor(() -> GameStateManager.instance.currentScreen == shown);
		final GameState over = GameContext.state;
		// Space makes a new GameState with no screen, which must not be started until the next
		// tap.
		key(KeyEvent.KEYCODE_SPACE);
		waitFor(() -> GameContext.state != over && GameStateManager.instance.currentScreen == null);
		assertFalse(GameContext.state.started);
		startRun();
	}

	@Test
	public void dustOfAGroundHitStaysWithinItsOffsetOfTheOwlsSide() throws Exception {
		final float[] farthest = onGlThread(() -> {
			// Dust for a rightward direction; spawn is the owl's position moved cloudMargin along
			// the perpendicular of that direction.
			final MutableVector2 dir = new MutableVector2(1, 0);
			final Vector2 normal = new MutableVector2().copyFrom(dir).perpendicular();
			final Vector2 spawn = new MutableVector2().copyFrom(GameContext.player.position).addScaled(Config.cloudMargin, normal);
			final int before = GameContext.particles.size();
			for (int i = 0; i < 3; i++) {
				DustParticle.emit(dir, GameContext.player);
			}
			// result[1] holds the count of new particles; three emissions must add at least 33, 11
			// each on average.
			final float[] result = { 0, GameContext.particles.size() - before };
			for (int i = before; i < GameContext.particles.size(); i++) {
				final Particle dust = (Particle) GameContext.particles.get(i);
				result[0] = Math.max(result[0], (float) Math.hypot(dust.location.getX() - spawn.getX(), dust.location.getY() - spawn.getY()));
			}
			return result;
		});
		assertTrue(farthest[1] >= 33);
		// Every particle must lie more than 2π and at most about 25 units from spawn.
		assertTrue("" + farthest[0], farthest[0] > 2 * Math.PI && farthest[0] <= 25.01f);
	}

	@Test
	public void thePauseMenuShowsOnPauseAndPlayOrBackResumes() throws Exception {
		startRun();
		waitFor(Play::musicPlays);
		// The music item toggles playback: the first selection stops the music and the second
		// starts it again.
		selectMusicItem();
		waitFor(() -> !Play.musicPlays());
		selectMusicItem();
		waitFor(Play::musicPlays);
		// Pausing the activity stops the music; resuming restarts it and shows the main menu with
		// the game paused.
		controller.pause();
		assertFalse(Play.musicPlays());
		controller.resume();
		waitFor(Play::musicPlays);
		waitFor(() -> GameStateManager.instance.currentScreen instanceof MainMenuScreen);
		assertTrue(GameStateManager.instance.paused);
		// A tap in the middle of the surface leaves the pause menu and resumes the game.
		tap(surface.getWidth() / 2, surface.getHeight() / 2);
		waitFor(() -> GameStateManager.instance.currentScreen == null && !GameStateManager.instance.paused);
		// Back opens the menu during a run, and a second Back closes it without finishing the
		// activity.
		key(KeyEvent.KEYCODE_BACK);
		waitFor(() -> GameStateManager.instance.currentScreen instanceof MainMenuScreen);
		key(KeyEvent.KEYCODE_BACK);
		waitFor(() -> GameStateManager.instance.currentScreen == null);
		assertFalse(game.isFinishing());
	}

	@Test
	public void aFlapAboveTheCeilingIsRefusedAndTheCollisionBoxIsTheOwlsMarginAroundItsCentre() throws Exception {
		startRun();
		// The ceiling lies two cloud margins above the screen top; a flap 1 above it is refused
		// and leaves speed 0, one 1 below it gives flapImpulse.
		final float ceiling = Engine.screenConfig.logicalHeight + 2 * Config.cloudMargin;
		final float[] speeds = onGlThread(() -> {
			final FlapTimer flap = component(FlapTimer.class);
			final float[] result = new float[2];
			for (int i = 0; i < 2; i++) {
				GameContext.player.position.set(GameContext.player.position.getX(), ceiling + (i == 0 ? 1 : -1));
				GameContext.player.speed = 0;
				GameContext.state.flapRequested = true;
				// update(0) applies the requested flap with no time passing, so the speed shows
				// the impulse alone.
				flap.update(0);
				result[i] = GameContext.player.speed;
			}
			return result;
		});
		assertEquals(0, speeds[0], 0);
		assertEquals(Config.flapImpulse, speeds[1], 0);

		// edge is how far from a column's centre the owl's box reaches sideways, gapEdge how far
		// from the gap's centre it may go up or down.
		final float edge = Config.columnWidth / 2 + Config.cloudMargin;
		final float gapEdge = Config.gapHeight / 2 - Config.cloudMargin;
		final boolean[] hits = onGlThread(() -> {
			final TowerObstacles towers = towers();
			final TowerColumn column = towers.columns.get(0);
			final float x = column.position.getX();
			final float y = column.position.getY();
			// Probes: just left and outside, just right and outside, inside the column but within
			// the gap, and inside the column above the gap, the only one that must crash.
			final float[][] places = { { x - edge - 0.5f, y + gapEdge + 1 }, { x + edge + 0.5f, y - gapEdge - 1 },
					{ x - edge + 0.5f, y + gapEdge - 1 }, { x - edge + 0.5f, y + gapEdge + 1 } };
			final boolean[] result = new boolean[places.length];
			for (int i = 0; i < places.length; i++) {
				GameContext.player.position.set(places[i][0], places[i][1]);
				// crashed is cleared before each probe so each result comes from that probe alone.
				GameContext.state.crashed = false;
				towers.update(0);
				result[i] = GameContext.state.crashed;
			}
			return result;
		});
		assertFalse(hits[0]);
		assertFalse(hits[1]);
		assertFalse(hits[2]);
		assertTrue(hits[3]);
	}
}
