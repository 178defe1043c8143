/*
 * Totals the MaskedInt counts of all stores, starting from zero. Example: 2, 0, 3 give 5; the zero
 * entry is rejected and so removed.
 */
package app.ads;

final class SumCounterPref extends CloudPref<MaskedInt> {
    final BaseCloudPrefs prefs;

    public SumCounterPref(BaseCloudPrefs owner, String key) {
        super(owner, key, MaskedInt.zero, MaskedInt.class);
        this.prefs = owner;
    }
    
    @Override
    final boolean applyUpdate(SettingsStore settings, MaskedInt storeValue, boolean firstLoad) {
        boolean update = false;
        int stored = storeValue.getValue();
        if (stored != 0) {
            update = true;
            setValue(this.value.plus(stored));
        }
        return update;
    }
}
