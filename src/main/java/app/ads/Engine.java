/*
 * Static registry of the running game's shared objects. GameRenderer's constructor fills the
 * fields, and later code reaches the render queue, pools, textures and screen config through them.
 * Texture quality is read lazily from cloud settings and capped at LOWEST_QUALITY. It is lowered
 * one step at a time, and each new step is written back so it persists. isReady gates the game on
 * a sized surface, and resetGame posts a flush to the GL thread.
 */
package app.ads;

import android.content.Context;
import android.os.Build;

import dk.lantevik.gameplatform.systems.TimeSystem;
import dk.lantevik.opengl.TextureLibrary;
import dk.lantevik.views.GameEventActivity;

/**
 * The running game's shared parts, set up by GameRenderer. Everything but releaseMemory and the
 * flags is meant for the GL thread.
 */
public final class Engine {

    /** Texture quality steps: 0 is full size, each step halves the bitmaps once more. */
    static final int LOWEST_QUALITY = 2;

    public static GameEventActivity activity;
    public static Context context;
    public static FontProvider fonts;
    /** Surface size in pixels and in logical units (480 across the short side). */
    public static ScreenConfig screenConfig;
    public static final GraphicsSettings settings = new GraphicsSettings();
    /** The camera; PlayScreen puts a CameraZoom here. */
    public static PositionedItem viewport;
    public static RenderQueue renderQueue;
    public static DrawableFactory drawables;
    public static PoolRegistry poolRegistry;
    public static BasicRenderer renderer;
    public static ResourceAccess resources;
    public static TimeSystem timeSystem;
    /** The GameScreen: events for the UI thread. */
    public static EventHandler eventBus;
    public static TextureLibrary longTextures;
    public static TextureLibrary shortTextures;
    public static TextureLibrary guiTextures;
    static GameRenderer gameRenderer;
    static volatile boolean paused;
    static volatile boolean lowEndDevice;
    /**
     * -1 means not read yet; GameRenderer's constructor sets it back to -1, so each new renderer
     * reads the cloud setting again.
     */
    static volatile int quality = -1;

    public static int textureQuality() {
        if (quality < 0) {
            // A stored setting of 5 gives min(2, 5) = 2; this call throws if CloudSettingsHolder
            // has not been set.
            quality = Math.min(LOWEST_QUALITY, CloudSettingsHolder.getInstance().get(GraphicsSettings.LOW_MEMORY_LEVEL).intValue());
        }
        return quality;
    }

    /** Lowers the texture quality one step and keeps it; false when already at the lowest. */
    public static boolean reduceQuality() {
        // Starting at 1 this stores 2 and returns true; the next call sees 2 >= 2 and returns
        // false without writing.
        final int current = textureQuality();
        if (current >= LOWEST_QUALITY) {
            return false;
        }
        quality = current + 1;
        CloudSettingsHolder.getInstance().set(GraphicsSettings.LOW_MEMORY_LEVEL, Integer.valueOf(quality));
        return true;
    }

    /** Called on low memory; no GL here, textures are freed on the GL thread by TextureManager. */
    public static void releaseMemory() {
        // This may be the first read of quality, so it can reach cloud settings.
        DiagnosticsReporter.logLowMemory(textureQuality());
        System.gc();
    }

    /** Turns off the texture combiner tint after a GL error. */
    public static void disableCombiners() {
        // Needs screenConfig, which exists only after GameRenderer's constructor ran.
        screenConfig.textureCombiners = false;
    }

    public static String deviceProfile() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static boolean isLowEndDevice() {
        return lowEndDevice;
    }

    /** True once the surface is sized, so the game can run. */
    public static boolean isReady() {
        // Each check guards the next; width above 0 holds only once the surface got its size.
        return gameRenderer != null && screenConfig != null && screenConfig.glInitialized && screenConfig.width > 0;
    }

    public static boolean isPaused() {
        return paused;
    }

    /** Starts the title scene: flushes the game state on the GL thread. */
    public static void resetGame() {
        // host is read on the calling thread, which requires gameRenderer to exist; the flush
        // itself runs later on the GL thread, and post also requests a render.
        final RenderHost host = gameRenderer.host;
        gameRenderer.post(new Runnable() {
            @Override
            public void run() {
                host.flush();
            }
        });
    }
}
