/*
 * Callbacks a game state receives: start, a per-frame update with a pause flag, and pause and
 * resume notifications.
 */
package app.ads;

/**
 * The game state GameStateManager runs each frame (PlayScreen).
 */
public interface PlayState
{
    void start();

    void update(float timeStep, boolean paused);

    /** True while the state needs more frames. */
    boolean shouldUpdate(boolean paused);

    void onPause();

    void onResume();
}
