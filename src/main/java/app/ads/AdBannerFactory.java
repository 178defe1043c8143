/*
 * Declares the factory AdSlotView calls once to build the weighted pool of banners it shows.
 */
package app.ads;

import android.view.ViewGroup;

import dk.lantevik.ads.AdSet;
import dk.lantevik.ads.AdSize;

public interface AdBannerFactory {
	public WeightedAdPool<AdBanner> createBanners(ViewGroup parent, AdSet set, AdSize size, boolean kidsMode,
				String placement);
}
