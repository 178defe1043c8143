/*
 * Same summing as the counter strategy, but for plain Integer entries; zero entries are rejected
 * and therefore removed from their store.
 */
package app.ads;

final class SumIntPref extends CloudPref<Integer> {
    final BaseCloudPrefs prefs;

    public SumIntPref(BaseCloudPrefs owner, String key) {
        super(owner, key, 0, Integer.class);
        this.prefs = owner;
    }
    
    @Override
    final boolean applyUpdate(SettingsStore settings, Integer storeValue, boolean firstUpdate) {
        boolean update = false;
        if (storeValue != 0) {
            update = true;
            setValue(this.value + storeValue);
        }
        return update;
    }
}
