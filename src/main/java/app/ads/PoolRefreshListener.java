/*
 * Re-reads every entry's weight for the pool's ad set whenever online properties change, so new
 * weights apply at once.
 */
package app.ads;

final class PoolRefreshListener implements OnlinePropertiesListener {
	final WeightedAdPool<?> pool;
	PoolRefreshListener(WeightedAdPool<?> owner) {
		pool = owner;
	}
	@Override
	public final void onChanged() {
		for (WeightedAdEntry<?> entry: pool.entries) {
			entry.updateWeight(pool.adSet);
		}
	}
}
