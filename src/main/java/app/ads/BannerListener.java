/*
 * Forwards one banner's shown and hidden callbacks to its AdSlotView, tagged with that banner so
 * the slot knows which one changed.
 */
package app.ads;

final class BannerListener implements AdCallback {
	final AdSlotView owner;
	AdBanner banner;

	public BannerListener(AdSlotView owner, AdBanner banner) {
		this.owner = owner;
		this.banner = banner;
	}

	@Override
	public final void onShown() { owner.onBannerStateChanged(banner, true); }

	@Override
	public final void onHidden() { owner.onBannerStateChanged(banner, false); }
}
