/*
 * Wires one activity's rendering. The constructor publishes the activity, its application context,
 * fonts and event bus into Engine, together with freshly built subsystems. It registers three
 * texture libraries with a TextureManager, links the FrameCallback back to this object and builds
 * the SceneRenderer. post hands work to the state manager and wakes the view so the work runs in a
 * coming frame. Building a second GameRenderer replaces every one of these Engine fields.
 */
package app.ads;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import dk.lantevik.gameplatform.systems.TimeSystem;
import dk.lantevik.opengl.GLSurfaceViewMaxSize;
import dk.lantevik.opengl.TextureLibrary;
import dk.lantevik.resources.DisplayOrientation;
import dk.lantevik.views.GameEventActivity;

/**
 * Builds the render pipeline for one activity and fills Engine with its parts. Frames run on the
 * view's GL thread through renderer.
 */
public final class GameRenderer
{
    public final GLSurfaceViewMaxSize surfaceView;
    public final SceneRenderer renderer;
    final GameStateManager host;
    final TextureManager textureManager;
    final LoadCallback loadCallback;
    final ErrorCallback errorCallback;

    public GameRenderer(final GLSurfaceViewMaxSize surfaceView, final GameEventActivity activity, final GameStateManager host,
            final GameScreen screen, final int designSize, final DisplayOrientation orientation,
            final FrameCallback frameCallback, final LoadCallback loadCallback, final ErrorCallback errorCallback)
    {
        this.surfaceView = surfaceView;
        this.host = host;
        this.loadCallback = loadCallback;
        this.errorCallback = errorCallback;
        final Context context = activity.getApplicationContext();
        Engine.activity = activity;
        Engine.context = context;
        Engine.fonts = activity;
        Engine.eventBus = screen;
        // Resetting to -1 makes the next textureQuality call read the cloud setting again.
        Engine.quality = -1;
        textureManager = new TextureManager();
        // isLowRamDevice exists from KitKat on, so older devices always count as not low-end.
        Engine.lowEndDevice = BuildInfo.sdkVersion >= Build.VERSION_CODES.KITKAT && ((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).isLowRamDevice();
        // screenConfig is made before SceneRenderer, which receives it below.
        Engine.screenConfig = new ScreenConfig(designSize, orientation);
        Engine.timeSystem = new TimeSystem();
        Engine.poolRegistry = new PoolRegistry();
        Engine.drawables = new DrawableFactory();
        Engine.renderQueue = new RenderQueue();
        Engine.renderer = new BasicRenderer();
        Engine.resources = new ResourceProvider();
        Engine.longTextures = new TextureLibrary(context, true, "long");
        Engine.shortTextures = new TextureLibrary(context, false, "short");
        Engine.guiTextures = new TextureLibrary(context, true, "gui");
        // The order added here is the order of textureManager.libraries, which FrameCallback walks
        // when the context is lost.
        textureManager.addLibrary(Engine.longTextures);
        textureManager.addLibrary(Engine.shortTextures);
        textureManager.addLibrary(Engine.guiTextures);
        // FrameCallback reads textureManager, the callbacks and surfaceView through owner, so this
        // link must exist before the first frame.
        frameCallback.owner = this;
        renderer = new SceneRenderer(frameCallback, surfaceView, Engine.screenConfig, new FrameTimer(host), textureManager, activity.activityId);
        // This is set last; until then Engine.isReady returns false, and resetGame has no renderer
        // on a first construction.
        Engine.gameRenderer = this;
    }

    /** Runs the action on the GL thread at the start of a coming frame. */
    public final void post(final Runnable action)
    {
        host.post(action);
        // requestRender wakes a view that renders only on request; without it the action would
        // wait for a frame asked for elsewhere.
        surfaceView.requestRender();
    }

    /** Asks for the first frame once the view is shown. */
    public final void start()
    {
        surfaceView.requestRender();
    }
}
