/*
 * Keeps the largest value. Example: loads of 5, 7, 3 give 7. The 3 is not greater, so it is
 * removed from its store, as are equal values loaded later.
 */
package app.ads;

final class MaxPref<T extends Comparable<T>> extends CloudPref<T> {

    public MaxPref(BaseCloudPrefs owner, String key, Comparable value, Class valueClass) {
        super(owner, key, value, valueClass);
        this.prefs = owner;
    }
    final BaseCloudPrefs prefs;
    @Override
    final boolean applyUpdate(SettingsStore settings, T storeValue, boolean firstUpdate) {
        boolean update = false;
        if (firstUpdate || storeValue.compareTo(value) > 0) {
            update = true;
            setValue(storeValue);
        }
        return update;
    }
}
