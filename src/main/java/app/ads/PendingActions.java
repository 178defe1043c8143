package app.ads;

/**
 * Collects start and stop requests from other threads and applies them during the game update.
 */
public final class PendingActions extends GameObject {

	private boolean resume = false;
	private boolean active = false;

	private boolean start = false;
	private boolean stop = false;

	public final synchronized void requestStart() {
		start = true;
	}

	public final synchronized void requestStop() {
		stop = true;
	}

	public final synchronized void requestResume() {
		resume = true;
	}

	/**
	 * Synchronized with the request methods, so no request is lost between the read and the clear.
	 */
	private synchronized void applyRequests() {
		if (start) {
			active = true;
			start = false;
			GameContext.state.flapRequested = true;
		}
		// Checked after start, so when both are pending, flapRequested ends false.
		if (stop) {
			active = false;
			stop = false;
			GameContext.state.flapRequested = false;
		}
	}

	@Override
	public final void update(final float dt) {
		applyRequests();
	}
}
