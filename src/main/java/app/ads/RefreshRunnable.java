/*
 * Runnable that makes its AdSlotView refresh failed banners that are stale.
 */
package app.ads;

final class RefreshRunnable implements Runnable {
	final AdSlotView owner;
	RefreshRunnable(AdSlotView owner) {
		this.owner = owner;
	}
	@Override
	public final void run() { owner.refreshAll(); }
}
