package app.ads;

final class SumIntPref extends CloudPref<Integer> {
    final BaseCloudPrefs owner4;

    public SumIntPref(BaseCloudPrefs o, String key) {
        super(o, key, 0, Integer.class);
        this.owner4 = o;
    }
    
    /**
     * Adds each store's value to a total starting at 0, e.g. 3 and 4 give 7. A zero entry is
     * rejected and removed.
     */
    @Override
    final boolean applyUpdate(SettingsStore settings, Integer storeValue0, boolean firstUpdate) {
        boolean update = false;
        Integer storeValue = (Integer) storeValue0;
        if (storeValue != 0) {
            update = true;
            setValue(this.value + storeValue);
        }
        return update;
    }
}
