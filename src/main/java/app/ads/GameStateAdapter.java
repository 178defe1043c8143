package app.ads;

/**
 * Gives empty bodies for all three GameStateListener methods, so subclasses override only what
 * they use.
 */
public class GameStateAdapter implements GameStateListener {

	@Override
	public void onStop() {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onPause() {
	}

}
