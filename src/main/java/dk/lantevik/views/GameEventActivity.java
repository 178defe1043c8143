/*
 * Keeps an ordered list of GameStateListener objects that addGameStateListener appends to; each
 * lifecycle override lets the superclass finish first and then calls the listeners in the order
 * they were added.
 */
package dk.lantevik.views;

import app.ads.GameStateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the activity's resume (once the game has loaded), pause and stop on to its listeners.
 */
public abstract class GameEventActivity extends GameActivity {

    /**
     * Duplicates are allowed, so a listener added twice is called twice per event.
     */
    public final List<GameStateListener> gameEventListeners = new ArrayList<>();

    public void addGameStateListener(GameStateListener listener) {
        gameEventListeners.add(listener);
    }

    public float getDensity() {
        return getScaleFactor();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (gameLoaded) {
            // Iterating over a copy lets a listener add or remove listeners inside its callback
            // without a ConcurrentModificationException; such changes take effect from the next
            // event.
            for (GameStateListener listener : new ArrayList<>(gameEventListeners)) {
                listener.onStart();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (GameStateListener listener : new ArrayList<>(gameEventListeners)) {
            listener.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (GameStateListener listener : new ArrayList<>(gameEventListeners)) {
            listener.onStop();
        }
    }
}
