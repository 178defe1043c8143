package app.ads;

/**
 * Immutable ads event payload; placement is a label such as "Std", passed through as given.
 */
public final class AdsEvent implements EventPayload
{
	public final boolean active;
	public final boolean interstitial;
	public final boolean rewarded;
	public final String placement;
	
	public AdsEvent(final boolean active, final boolean interstitialMode, final boolean rewarded, String placement)
	{
		this.active = active;
		this.interstitial = interstitialMode;
		this.rewarded = rewarded;
		this.placement = placement;
	}
	
}
