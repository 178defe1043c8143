/*
 * Shared monitor whose lock guards every GlThread's state; threadExiting releases its waiters.
 */
package app.ads;

/** The monitor that every GL thread waits on and its callers signal through. */
public final class GlThreadManager {

	public synchronized void threadExiting(final GlThread thread) {
		thread.exited = true;
		notifyAll();
	}
}
