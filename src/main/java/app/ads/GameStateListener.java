package app.ads;

/**
 * Receives start, pause and stop notifications about game state.
 */
public interface GameStateListener {
	void onStart();
	void onPause();
	void onStop();
}
