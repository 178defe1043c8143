package app.ads;

final class MaxPref<T extends Comparable<T>> extends CloudPref<T> {

    public MaxPref(BaseCloudPrefs o, String key, Comparable value, Class valueClass) {
        super(o, key, value, valueClass);
        this.owner3 = o;
    }
    final BaseCloudPrefs owner3;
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
