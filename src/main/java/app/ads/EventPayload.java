package app.ads;

/**
 * Marker for data sent with an event; declares no methods.
 */
public interface EventPayload
{
	
	// Tagging interface for event arguments
}
