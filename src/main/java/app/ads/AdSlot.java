package app.ads;

/**	An implementation of AdSlot shows and hides ads in a container that it manages. */
public interface AdSlot {
	/** Stops the showing of ads for the slot, until start is called again. */
	void stop();
	// Starts showing ads for the slot.
	void start(String gaId);
	// Starts showing ads for the slot, using the layout at the specified index
	void startAt(String gaId, int index);
	/**
	 * Once called, a suspended banner is hidden rather than shown.
	 */
	void disableFallback();
	// True as long as the first ad is neither loaded nor failed.
	boolean isLoading();
}
