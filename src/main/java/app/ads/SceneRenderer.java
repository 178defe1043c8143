/*
 * Drives GL rendering for one activity instance. onSurfaceCreated sets fixed GL state and probes
 * the renderer, version and extension strings into ScreenConfig capability flags. onSurfaceChanged
 * sets the viewport and an orthographic projection in logical units. onDrawFrame ticks the scene,
 * loads textures, drains the render queue and draws its elements. Each callback holds the GlState
 * class lock and first checks that the engine's current activity id still matches this renderer's,
 * returning early otherwise.
 */
package app.ads;

import android.opengl.GLU;
import android.os.Build;

import dk.lantevik.opengl.GLSurfaceView;
import dk.lantevik.resources.SettingsHolder;

import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public final class SceneRenderer implements Renderer {

	private final FrameListener frameListener;

	/**
	 * Read and reset under lock by onDrawFrame, so one request set under that lock causes one
	 * drawFlagged call on the next frame.
	 */
	boolean dirty;

	/** Parameters for the current platform */
	private final ScreenConfig params;
	private final TextureManager textureManager;

	private final RenderQueue batchQueue;
	private final FrameTimer sceneRoot;

	final GLSurfaceView view;

	final Object lock = new Object();

	/**
	 * Activity id allows to ignore renderer updates/messages associated with a killed activity.
	 */
	private final int activityId;

	/**
	 * Logs and returns false when the engine's activity id differs, so a renderer left from a
	 * replaced activity does nothing.
	 */
	private boolean isActivityCurrent(final String message) {
		final int currentActivityId = Engine.activity.activityId;
		final boolean isCurrent = currentActivityId == activityId;
		if (isCurrent == false) {
			// old renderer, neglect message
			Logger.logInstanceTag(this, activityId, message + "- abort, activityId changed to " + currentActivityId);
		}
		return isCurrent;
	}

	public SceneRenderer(final FrameListener frameListener, 
			final GLSurfaceView view,
			final ScreenConfig params, 
			final FrameTimer sceneRoot,
			final TextureManager textureManager,
			final int activityId) {
		this.frameListener = frameListener;
		this.params = params;
		this.textureManager = textureManager;
		this.activityId = activityId;
		this.dirty = false;
		this.view = view;
		this.sceneRoot = sceneRoot;
		this.batchQueue = Engine.renderQueue;
	}

	/**
	 * All the once-per-GL session stuff. <br/>
	 * Lots of overhead in state-changes, so we try to keep anything that is constant in the GL state, to keep it
	 * that way.
	 */
	@Override
	public final void onSurfaceCreated(final GL10 gl10, final GlConfig config) {
		if (gl10 == null) {
			throw new IllegalStateException("No GL");
		}
		synchronized (GlState.class) {
			// Returning here comes before GlState.begin, so no matching end is needed.
			if (!isActivityCurrent("onSurfaceCreated")) {
				return;
			}
			params.glConfig = config.toString();
			GlState.begin(gl10);
			gl10.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
			gl10.glClearColor(0, 0, 0, 1);
			gl10.glDisable(GL10.GL_DEPTH_TEST);
			// Dithering is on only for configs below 8/8/8 and when settings allow it; e.g. a
			// 5/6/5 config gets dithering unless noDithering is set.
			final boolean isRgb888 = config.redSize == 8 && config.greenSize == 8 && config.blueSize == 8;
			if ((isRgb888 == false) && (Engine.settings.noDithering == false)) {
				gl10.glEnable(GL10.GL_DITHER);
			} else {
				gl10.glDisable(GL10.GL_DITHER);
			}
			gl10.glDisable(GL10.GL_LIGHTING);
			gl10.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
			gl10.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
			final String platformName = getGlString(gl10, GL10.GL_RENDERER);
			final String extensions = getGlString(gl10, GL10.GL_EXTENSIONS);
			final String version = getGlString(gl10, GL10.GL_VERSION);
			// Any version string lacking "1.0" counts as 1.1 or later, which implies VBO and
			// auto-mipmap support.
			final boolean isOpenGl11 = version.contains("1.0") == false;
			final boolean hasDrawTexture = extensions.contains("draw_texture");
			// VBO use also needs the GL object to implement GL11, since FloatVertexBuffer calls
			// GL11 methods.
			final boolean hasVbo = (gl10 instanceof GL11) && (isOpenGl11 || extensions.contains("vertex_buffer_object")); 
			final boolean hasAutoMipmap = isOpenGl11 || extensions.contains("generate_mipmap");
			final boolean hasNonSquareTextures = extensions.contains("texture_non_power_of_two");
			final boolean isHardwareAccelerated = platformName.contains("PixelFlinger") == false; // software rendering
			if (params == null) {
				throw new NullPointerException("Params was null");
			}
			// One buffer serves both queries; getGlInteger reads index 0 after each call.
			final IntBuffer buffer = IntBuffer.allocate(1);
			params.deviceModel = Engine.deviceProfile();
			params.maxTextureSize = getGlInteger(gl10, GL10.GL_MAX_TEXTURE_SIZE, buffer);
			params.maxTextureUnits = getGlInteger(gl10, GL10.GL_MAX_TEXTURE_UNITS, buffer);
			params.hasDrawTexture = hasDrawTexture;
			params.hasVbo = hasVbo;
			params.setMipmapEnabled(hasAutoMipmap);
			params.hasNonPowerOfTwoTextures = hasNonSquareTextures;
			params.isHardwareAccelerated = isHardwareAccelerated;
			params.glVersion = version;
			SettingsHolder.getNonBackupPrefs().putString("gl_version_key", version);
			// devices and renderers with unreliable VBO / mipmap support
			if (Build.PRODUCT.contains("morrison")) {
				params.hasVbo = false;
			}
			if (platformName.contains("PixelFlinger 1.0") || platformName.contains("PixelFlinger 1.1")) {
				params.hasVbo = false;
			}
			if (platformName.contains("Q3Dimension MSM7230")) {
				params.setMipmapEnabled(false);
			}
			params.platformName = platformName;
			SettingsHolder.getNonBackupPrefs().putString("gl_renderer_key", platformName);
			CrashReporter.setGlRenderer(platformName);
			params.glInitialized = true;
			GlState.end();
		}
		// Called after the lock is released, and only when the activity check passed, because the
		// early return leaves the method.
		frameListener.onSurfaceCreated(gl10);
	}

	private static String getGlString(final GL10 gl10, final int name) {
		// A null string becomes empty, so the contains checks above cannot throw.
		final String result = gl10.glGetString(name);
		return result == null ? "" : result;
	}

	private static int getGlInteger(final GL10 gl10, final int name, final IntBuffer buffer) {
		gl10.glGetIntegerv(name, buffer);
		return buffer.get(0);
	}

	@Override
	public final void onDrawFrame(final GL10 gl10) {
		if (gl10 == null) {
			throw new IllegalStateException("No GL");
		}
		final boolean dirty;
		// A local copy is taken and cleared under lock, so a request arriving while this frame
		// draws is kept for the next frame.
		synchronized (lock) {
			dirty = this.dirty;
			this.dirty = false;
		}
		synchronized (GlState.class) {
			if (!isActivityCurrent("onDraw")) {
				return;
			}
			GlState.begin(gl10);
			if (dirty) {
				frameListener.drawFlagged(gl10, false);
			}
			// Reset to 1 before the scene tick each frame.
			Poolable.globalScale = 1;
			sceneRoot.tick();
			textureManager.loadTextures(gl10);
			if (batchQueue.hasClearColor) {
				final int baseColor = batchQueue.clearColor;
				// The alpha byte is ignored; e.g. 0x336699 gives r 0.2, g 0.4, b 0.6 with alpha 1.
				final float r = ((baseColor >> 16) & 0xFF) / 255.0f;
				final float g = ((baseColor >> 8) & 0xFF) / 255.0f;
				final float b = (baseColor & 0xFF) / 255.0f;
				gl10.glClearColor(r, g, b, 1.0f);
				gl10.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
			}
			gl10.glEnable(GL10.GL_BLEND);
			// ONE with ONE_MINUS_SRC_ALPHA is the blend for premultiplied-alpha colors.
			gl10.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);	
			gl10.glMatrixMode(GL10.GL_TEXTURE);
			gl10.glLoadIdentity();
			gl10.glMatrixMode(GL10.GL_MODELVIEW);
			gl10.glLoadIdentity();
		
			final int size;
			final ObjectArray<RenderElement> queue;
			// render
			{
				final RenderQueue batchQueue = this.batchQueue;
				batchQueue.pass.flip();
				queue = batchQueue.pass.drain();
				// Only the first count entries of items are read; the array may be longer.
				size = queue.count;
			}
			
			if (size > 0) {
				final Object[] renderItems = queue.items;
				final float scale = params.currentScale;
				
				// Half the logical size, the screen center used to recenter positioned items.
				final float worldX0 = params.logicalWidth / 2.0f; 
				final float worldY0 = params.logicalHeight / 2.0f ; 
				
				for (int i = 0; i < size; i++) {
					final RenderElement item = (RenderElement) renderItems[i];
					if (item == null) {
						throw new IllegalStateException("Element " + i + " was null, queuelength=" + size);
					}
					
					float itemX = item.x;
					float itemY = item.y;
					float zoom = 1.0f;

					// Example: logicalWidth 800 gives worldX0 400; with zoom 2, item0X is 200, and
					// centerX 500 shifts itemX by 300, so an item at 500 lands at 200.
					if (item.positioned) {
						final PositionedItem positioned = item.viewport;
						zoom = positioned.pixelScale;
						// Zoom divides the center, so a zero or negative value throws instead.
						if (zoom <= 0) {
							throw new IllegalStateException("non positive zoom1: " + positioned.pixelScale);
						}
						final float item0X = worldX0 / zoom; // center on item
						final float item0Y = worldY0 / zoom;
						itemX -= positioned.centerX - item0X;
						itemY -= positioned.centerY - item0Y;
					}
					item.drawable.draw(itemX, itemY, zoom, scale, scale);
				}
			} else { // no render commands, just clear to black
				gl10.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
				gl10.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
			}
			FrameRateCounter.recordFrame();
			GlState.end();
		}
		// Checked after the lock is released. Any error disables texture combiners if they are in
		// use, and out-of-memory also lowers texture quality; the error is then reported without
		// being thrown.
		final int glError = gl10.glGetError();
		if (glError != GL10.GL_NO_ERROR) {
			if (GlState.usesTextureCombiners()) {
				Engine.disableCombiners();
			}
			if (glError == GL10.GL_OUT_OF_MEMORY) {
				Engine.reduceQuality();
			}
			final String errorString = "GLError: " + glError + " (" + GLU.gluErrorString(glError)
					+ ")" + "  - onDraw end, GPU='" + params.platformName
					+ "' using texture combiners: " + GlState.usesTextureCombiners();
			CrashHandler.reportCaughtException(new IllegalStateException(errorString));
		}
	}

	@Override
	public final void onSurfaceChanged(final GL10 gl10, final int width, final int height) {
		if (gl10 == null) {
			throw new IllegalStateException("No GL");
		}
		synchronized (GlState.class) {
			if (!isActivityCurrent("onSurfaceChanged")) {
				return;
			}

			// A zero or negative surface size throws rather than building a degenerate projection.
			if (width <= 0 || height <= 0) {
				throw new IllegalArgumentException("onSurfaceChanged " + width + "x" + height);
			}

			// Whether the size changed is passed to drawFlagged as its rescaling flag.
			final boolean sizeChanged = params.updateSize(width, height);
			// calculate width and height in current dpi
			final float logicalWidth = params.logicalWidth;
			final float logicalHeight = params.logicalHeight;
			
			gl10.glViewport(0, 0, width, height);
			gl10.glMatrixMode(GL10.GL_PROJECTION);
			gl10.glLoadIdentity();
			// flipY swaps the bottom and top bounds, so y grows downward; e.g. with a logical
			// height of 480, y=0 is the top edge.
			if (Engine.settings.flipY) {
				gl10.glOrthof(0, logicalWidth, logicalHeight, 0, 0, 1);
			} else {
				gl10.glOrthof(0, logicalWidth, 0, logicalHeight, 0, 1);
			}
			// back to modelview
			gl10.glMatrixMode(GL10.GL_MODELVIEW);
			gl10.glLoadIdentity();
			
			GlState.begin(gl10);
			frameListener.drawFlagged(gl10, sizeChanged);
			GlState.end();
		}
	}
}
