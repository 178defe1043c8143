package app.ads;

/**
 * Delivers an event to its handler when run.
 */
public final class EventRunnable implements Runnable
{
	/** run action on this container */
	final EventHandler owner;

	private final Enum<?>  event;
	private final EventPayload payload;

	/**
	 * Package-private; EventHandler.dispatch builds one per event.
	 */
	EventRunnable(final EventHandler owner, final Enum<?>  code, final EventPayload data)
	{
		this.owner = owner;
		this.event = code;
		this.payload = data;
	}

	@Override
	public final void run()
	{
		owner.onEvent(event, payload);
	}
}
