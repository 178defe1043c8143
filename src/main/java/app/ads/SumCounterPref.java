package app.ads;

final class SumCounterPref extends CloudPref<MaskedInt> {
    final BaseCloudPrefs owner5;

    public SumCounterPref(BaseCloudPrefs o, String key) {
        super(o, key, MaskedInt.zero, MaskedInt.class);
        this.owner5 = o;
    }
    
    @Override
    final boolean applyUpdate(SettingsStore settings, MaskedInt storeValue, boolean firstLoad) {
        boolean update = false;
        int val = storeValue.getValue();
        if (val != 0) {
            update = true;
            setValue(this.value.plus(val));
        }
        return update;
    }
}
