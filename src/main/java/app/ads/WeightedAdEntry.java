/*
 * Pairs a pool item with its weight, read from its online property key for the ad set and
 * defaulting to defaultWeight.
 */
package app.ads;

import dk.lantevik.ads.AdSet;

final class WeightedAdEntry<T> {
	final T item;
	final int defaultWeight;
	final String key;
	int weight;

	public WeightedAdEntry(T item, String key, int defaultWeight, AdSet set) {
		this.item = item;
		this.defaultWeight = defaultWeight;
		this.key = key;
		updateWeight(set);
	}

	final void updateWeight(AdSet set) {
		weight = AdConfig.getAdInt(set, key, defaultWeight);
	}
}
