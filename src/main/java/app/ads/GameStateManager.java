package app.ads;

import dk.lantevik.aircontrol.glgui.UiEventCode;
import dk.lantevik.glguiframework.AdPlacement;
import dk.lantevik.opengl.GLSurfaceView;
import dk.lantevik.resources.UIResources;

import java.util.ArrayList;

/**
 * State controller for the game state, the menu screens and the overlays.
 */
public final class GameStateManager implements RenderHost
{
    /** The current instance. */
    public static GameStateManager instance;
    /** The active menu screen currently shown. */
    public volatile MenuScreen currentScreen;
    /** The active game state. */
    PlayState activeState;
    /** The game state to switch to on the next frame. */
    private PlayState pendingState;
    /** Start flags of the pending play state. */
    private BooleanPair startState;
    /** The overlay screen currently shown. */
    volatile UiOverlay overlay;
    boolean loaded;

    /** True during the frame after a state switch. */
    private boolean switchPending;
    /** True to handle a back request on the next frame. */
    public boolean backRequested;
    /** The screen kept while the highscores are shown. */
    public MenuScreen backupScreen;

    /** True if the current state is paused. */
    public volatile boolean paused;
    /** True while an overlay is shown. */
    public volatile boolean overlayActive;
    /** True when in-game ads are shown on leaving the menu. */
    public boolean ingameAdsEnabled;

    /** Controller to dispatch events. */
    public final TouchEventDispatcher inputDispatcher = new TouchEventDispatcher(this);
    /** The pending actions to execute. */
    private final ArrayList<Runnable> pendingActions = new ArrayList<Runnable>();

    public final ObjectManager frameObjects = new ObjectManager(8, 2, 2, 0);

    /** True when no overlay or pausing screen is shown. */
    private boolean shouldRender = true;
    /** True while the active state is a play screen. */
    public volatile boolean updatesEnabled = true;

    /** The view rendering the game. */
    private final GLSurfaceView surfaceView;
    /** The view holder. */
    private final GlViewHolder viewHolder;

    /**
     * Creates a new state controller for the specified view.
     */
    public GameStateManager(GLSurfaceView view)
    {
        this.surfaceView = view;
        viewHolder = new GlViewHolder(view, 1);
    }

    @Override
    public ScreenStack getState()
    {
        throw new UnsupportedOperationException("Not implemented in Fo, se flappyplane");
    }

    /**
     * Preloads the texts and resets the game state.
     */
    @Override
    public void flush()
    {
        GameOverScreen.preload();
        for (int i = 0; i < 10; ++i)
        {
            UIResources.getText(ScoreDisplay.sizeText).preloadChars(""+i);
        }

        resetState();
    }

    @Override
    public void onFrame(final float dt)
    {
        // Update the time system.
        Engine.timeSystem.update(dt);
        // Cleared every frame; any step below that sets it forces a render request at the end of
        // the frame.
        Engine.renderQueue.dirty = false;

        // Check if any state transition requests are pending and execute if any.
        if (pendingState != null)
        {
            final PlayState nextState = pendingState;
            if (Engine.isPaused())
            {
            	// The engine is resumed before the new state enters.
            	Engine.paused = false;
            }
            updatesEnabled = nextState instanceof PlayScreen;
            // A state switch always hides the menu ads.
            updateAds(AdPlacement.None, false);

            // Initialize the new state.
            activeState = nextState;
            activeState.start();

            // Reset screens and flags.
            currentScreen = null;
            overlay = null;
            // With no screen or overlay, paused becomes false; if it was true, the new state's
            // resume is called.
            refreshFlags();
            // The next frame discards buffered touches, so input meant for the old state never
            // reaches the new one.
            switchPending = true;
            Engine.renderQueue.dirty = true;
            pendingState = null;
        }
        else if (switchPending)
        {
            inputDispatcher.discard();
            switchPending = false;
        }
        else
        {
            inputDispatcher.process();
        }

        frameObjects.update(dt);

        // Handle a back request.
        if (backRequested)
        {
            backRequested = false;

            SoundManager.play(SoundManager.SOUND_NONE);

            // Show the main menu if in game without a menu, else pass the request on.
            if (activeState != null && currentScreen == null && GameContext.state.isActive())
            {
                setScreen(MainMenuScreen.create());
            }
            else
            if(overlay != null && overlay.active) {
                overlay.onBack();
            }
            else if (currentScreen != null && currentScreen.isModal())
            {
                // A pausing screen is closed and the game resumes.
                currentScreen.onHide();
                currentScreen = null;
                refreshFlags();
            }
        }

        // Allow ongoing animations to progress.
        if (overlay != null)
        {
            overlay.update(dt);
        }
        if (currentScreen != null)
        {
            currentScreen.update(dt);
        }

        if (activeState != null)
        {
            activeState.update(dt, paused);
        }

        // Request another frame if anything still needs to be drawn.
        if (!viewHolder.enabled && 
        		(pendingState != null || 
        		(activeState != null && activeState.shouldUpdate(paused))) 
        		|| Engine.renderQueue.dirty)
        {
            surfaceView.requestRender();
        }
    }

    /**
     * Sets (shows) the specified screen.
     */
    public void setScreen(MenuScreen screen)
    {
        // The old screen's onHide runs before it is replaced. screen must not be null, since its
        // ad placement is read below.
        if (currentScreen != null)
        {
            currentScreen.onHide();
        }
        currentScreen = screen;
        refreshFlags();
        updateAds(screen.adPlacement, screen.isCentered());
        Engine.renderQueue.dirty = true;
    }

    /**
     * Sends the ad placement of the shown screen.
     */
    private static void updateAds(AdPlacement currentAd, boolean centerText)
    {
        final boolean hasAd = currentAd != AdPlacement.None;
        final boolean isTop = currentAd == AdPlacement.Top;
        // The ads event is sent only when isInverse is set.
        if (FeatureFlags.instance.isInverse())
        {
            Engine.eventBus.dispatch(UiEventCode.MENU_ADS, new AdsEvent(hasAd, isTop, centerText, "Std"));
        }
    }

    /**
     * Resets the state by scheduling a new play screen.
     */
    public void resetState()
    {
        GameContext.running = true;
        // The play screen is only scheduled here; it enters on the next onFrame.
        startState = new BooleanPair(false, false);
        pendingState = new PlayScreen(startState);
    }

    /**
     * Refreshes flags.
     */
    final void refreshFlags()
    {
        // The old value is kept so pause and resume fire only when the flag actually changes.
        final boolean wasPaused = paused;

        if (overlay != null)
        {
            paused = true;
            shouldRender = false;
        }
        else
        {
            if (currentScreen == null)
            {
                paused = false;
                shouldRender = true;
            }
            else
            if (currentScreen != null)
            {
                // A screen that keeps the game running leaves it unpaused and rendered.
                paused = !currentScreen.keepsGameRunning();
                shouldRender = !paused;
            }
        }

        // Notify the active state when the paused flag changed.
        if (activeState != null && wasPaused != paused)
        {
            if (paused)
            {
                activeState.onPause();
            }
            else
            {
                activeState.onResume();
            }
        }
        overlayActive = overlay != null;
    }

    @Override
    public synchronized void beginFrame()
    {
        // Run the posted actions once the count exceeds 5, else request another frame.
        final int frameCount = Engine.timeSystem.getFrameCount();

        // Posted actions wait until the frame count exceeds 5; until then each frame requests
        // another render so the count keeps advancing. They run in post order, including actions
        // posted while the queue drains.
        if (frameCount > 5)
        {
            while (!pendingActions.isEmpty())
            {
                pendingActions.remove(0).run();
            }
        }
        else if (!pendingActions.isEmpty())
        {
            surfaceView.requestRender();
        }
    }

    @Override
    public void endFrame()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public synchronized void post(Runnable runnable)
    {
        // Queued until beginFrame runs it.
        pendingActions.add(runnable);
    }
}
