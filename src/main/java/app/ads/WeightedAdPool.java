package app.ads;

import com.google.common.collect.Lists;

import dk.lantevik.ads.AdSet;

import java.util.List;
import java.util.Random;

/**
 * Keeps items with weights read from online properties. pickWeighted returns every item once,
 * ordered by weighted random picks without replacement. Construction registers a
 * PoolRefreshListener, so weights also refresh when properties change.
 */
public final class WeightedAdPool<T> {
	final AdSet adSet;
	final List<WeightedAdEntry<T>> entries = Lists.newArrayList();
	private final Random random;
	public WeightedAdPool(AdSet adSet) {
		this.adSet = adSet;
		this.random = new Random();
		OnlineProperties.instance.addListener(new PoolRefreshListener(this));
	}

	public final void add(T adBanner, String preferenceKey, int defaultPreference) {
		entries.add(new WeightedAdEntry<>(adBanner, preferenceKey, defaultPreference, adSet));
	}

	public final List<T> getItems() {
		List<T> result = Lists.newArrayList();
		for (int i = 0; i < entries.size(); i++) {
			WeightedAdEntry<T> entry = entries.get(i);
			result.add(entry.item);
		}
		return result;
	}

	/**
	 * Weights are re-read on each call. An empty pool returns an empty list.
	 */
	public final List<T> pickWeighted() {
		int returnQuantity = entries.size();
		List<WeightedAdEntry<T>> remaining = Lists.newArrayList(entries);

		int[] weights = new int[returnQuantity];
		for (WeightedAdEntry<T> entry : remaining) { entry.updateWeight(adSet); }
		for (int i = 0; i < entries.size(); i++) { weights[i] = entries.get(i).weight; }

		List<T> result = Lists.newArrayListWithCapacity(returnQuantity);
		for (int i = 0; i < returnQuantity; i++) {
			float totalWeight = 0;
			for (int j = 0; j < remaining.size(); j++) {
				WeightedAdEntry<T> entry = remaining.get(j);
				// A negative weight throws, since it would break the running sum.
				if (entry.weight < 0) { throw new IllegalStateException("negative weight not allowed"); }
				totalWeight += entry.weight;
			}

			float rand = random.nextFloat() * totalWeight;

			float sumSoFar = 0f;
			int chosenIndex;
			for (chosenIndex = 0; chosenIndex < remaining.size(); chosenIndex++) {
				sumSoFar += remaining.get(chosenIndex).weight;
				// With weights 3 and 1, a rand below or equal to 3 picks the first. If all weights
				// are 0, rand and the sum are both 0, so the order stays as added.
				if (sumSoFar >= rand) {
					break;
				}
			}
			// Reached only if no running sum meets rand, for example through float rounding.
			if (chosenIndex == remaining.size()) {
				throw new IllegalStateException("Unable to select random weigthed number, input array size: " + remaining.size());
			}
			result.add(remaining.get(chosenIndex).item);
			remaining.remove(chosenIndex);
		}
		return result;
	}
}
