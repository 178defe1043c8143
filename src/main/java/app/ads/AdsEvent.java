/*
 * Immutable event payload with three display flags and a placement label; MainMenuScreen sends one
 * over the event bus to switch in-game ads.
 */
package app.ads;

public final class AdsEvent implements EventPayload
{
	public final boolean active;
	public final boolean top;
	public final boolean centered;
	public final String placement;
	
	public AdsEvent(final boolean active, final boolean top, final boolean centered, String placement)
	{
		this.active = active;
		this.top = top;
		this.centered = centered;
		this.placement = placement;
	}
	
}
