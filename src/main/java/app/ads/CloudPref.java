/*
 * Base of the merge strategies: it starts from a default, passes each store's entry through
 * applyUpdate, and deletes the entry from any store whose value the strategy rejects.
 */
package app.ads;

abstract class CloudPref<T> {
    private boolean loaded;
    protected String key;
    protected T value;
    protected Class<T> valueClass;
    final BaseCloudPrefs owner;
    
    public CloudPref(BaseCloudPrefs owner, String key, Object value, Class valueClass) {
        super();
        this.owner = owner;
        this.key = key;
        this.valueClass = valueClass;
        this.value = (T) value;
    }
    
    /**
     * Removes this pref's key from the given store.
     */
    public void removeFrom(SettingsStore prefs) {
        prefs.removeKey(key);
    }
    
    /**
     * Stores without the key are skipped and don't count as the first load, so firstLoad is true
     * only for the first store that holds the key. Rejected entries are removed via removeFrom,
     * which subclasses may extend.
     */
    final void load(SettingsStore settings) {
        if (settings == null) { throw new IllegalStateException("null3"); }
        if (settings.contains(key)) {
            final T storeValue = owner.readDefaultValue(settings, key, valueClass);
            if (applyUpdate(settings, storeValue, !loaded)) {
            } else {
                removeFrom(settings);
            }
            loaded = true;
        }
    }
    
    protected final void setValue(T value) {
        this.value = value;
    }
    
    final T getValue() {
        return value;
    }
    
    abstract boolean applyUpdate(SettingsStore settings, T value, boolean firstLoad);
}
