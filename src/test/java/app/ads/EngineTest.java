package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.privemex.flappyowlgame.FlappyActivity;

import dk.lantevik.opengl.GLSurfaceViewMaxSize;
import dk.lantevik.slideandfly.ressources.ScaledBitmapDefinitions;
import dk.lantevik.slideandfly.ressources.ScaledBitmapDefinitions$Drawable;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {

	private FlappyActivity game;
	private GLSurfaceViewMaxSize surface;

	/** Starts the activity, creates its 480x800 surface and waits until the game has loaded. */
	@Before
	public void startGame() throws Exception {
		System.setProperty("game.server", "http://127.0.0.1:9");
		game = Robolectric.buildActivity(FlappyActivity.class).setup().get();
		final View window = game.getWindow().getDecorView();
		window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
		idle(0);
		surface = game.surfaceManager.surfaceView;
		surface.surfaceCreated(surface.getHolder());
		surface.surfaceChanged(surface.getHolder(), PixelFormat.RGBA_8888, 480, 800);
		for (int i = 0; i < 200 && !game.gameLoaded; i++) {
			idle(50);
		}
		assertTrue(game.gameLoaded);
	}

	private static void idle(final long millis) throws InterruptedException {
		final long end = SystemClock.uptimeMillis() + millis;
		do {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		} while (SystemClock.uptimeMillis() < end);
	}

	/** Runs task on the GL thread at the start of a coming frame, as the UI's tasks are. */
	private <T> T onGlThread(final Callable<T> task) throws Exception {
		final FutureTask<T> future = new FutureTask<T>(task);
		game.surfaceManager.renderer.post(future);
		return future.get(5, TimeUnit.SECONDS);
	}

	/** The thread and the textures of the frame drawn last, once the title scene is drawn. */
	private List<String> titleFrame() throws Exception {
		List<String> drawn = null;
		for (int i = 0; i < 100 && (drawn == null || !drawn.contains("taptoflap")); i++) {
			drawn = onGlThread(new Callable<List<String>>() {
				public List<String> call() {
					final List<String> names = new ArrayList<String>();
					names.add(Thread.currentThread().getName());
					final ObjectArray<RenderElement> frame = Engine.renderQueue.pass.drain();
					for (int i = 0; i < frame.count; i++) {
						if (frame.items[i].drawable instanceof DrawableBitmap) {
							names.add(((DrawableBitmap) frame.items[i].drawable).texture.debugName);
						}
					}
					return names;
				}
			});
		}
		return drawn;
	}

	@Test
	public void framesRunOnTheGlThreadAndDrawTheTitleSprites() throws Exception {
		final List<String> drawn = titleFrame();
		assertTrue(drawn.get(0), drawn.get(0).startsWith("GlThread"));
		assertTrue(drawn.toString(), drawn.contains("taptoflap"));
		assertTrue(drawn.toString(), drawn.contains("flappydragontext"));
		assertTrue(drawn.toString(), drawn.contains("earth"));
		assertTrue(drawn.toString(), drawn.contains("owl1") || drawn.contains("owl2") || drawn.contains("owl3") || drawn.contains("owl4"));
		assertEquals(480f, Engine.screenConfig.logicalWidth, 0.01f);
		assertEquals(800f, Engine.screenConfig.logicalHeight, 0.01f);
	}

	@Test
	public void aTapReachesTheGlThreadThroughTheInputBufferAndStartsTheRun() throws Exception {
		titleFrame();
		assertFalse(GameContext.state.flagH);
		final long now = SystemClock.uptimeMillis();
		final MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 240, 400, 0);
		surface.dispatchTouchEvent(down);
		for (int i = 0; i < 100 && !GameContext.state.flagH; i++) {
			idle(20);
		}
		assertTrue(GameContext.state.flagH);
	}

	@Test
	public void lowerQualityReloadsTheTexturesAtHalfSizeUntilTheLowest() throws Exception {
		titleFrame();
		final PatchSource earth = onGlThread(new Callable<PatchSource>() {
			public PatchSource call() {
				return ScaledBitmapDefinitions.loadDrawable(ScaledBitmapDefinitions$Drawable.earth);
			}
		});
		final int fullWidth = earth.levelWidths[0];
		final float logicalWidth = earth.width;
		game.onLowMemory();
		assertTrue(onGlThread(new Callable<Boolean>() {
			public Boolean call() {
				return Engine.reduceQuality();
			}
		}));
		assertEquals(1, Engine.textureQuality());
		assertEquals(Integer.valueOf(1), CloudSettingsHolder.getInstance().get(GraphicsSettings.LOW_MEMORY_LEVEL));
		final int reloadedWidth = onGlThread(new Callable<Integer>() {
			public Integer call() {
				return earth.uploaded ? earth.levelWidths[0] : -1;
			}
		});
		assertEquals(fullWidth / 2, reloadedWidth);
		assertEquals(logicalWidth, earth.width, 0f);
		assertTrue(Engine.reduceQuality());
		assertFalse(Engine.reduceQuality());
		assertEquals(Engine.LOWEST_QUALITY, Engine.textureQuality());
	}
}
