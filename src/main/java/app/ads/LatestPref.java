/*
 * Latest-wins strategy: keeps the entry with the newest "@TS" timestamp and deletes losing entries
 * together with their timestamps.
 */
package app.ads;

final class LatestPref<T> extends CloudPref<T>  
{
    long lastTimestamp;
    final String timestampKey;
    final BaseCloudPrefs prefs;
    
    public LatestPref(BaseCloudPrefs prefs, String key, Object value, Class valueClass) {
        super(prefs, key, value, valueClass);
        this.prefs = prefs;
        timestampKey = BaseCloudPrefs.timestampKey(key);
    }
    
    @Override
    public final void removeFrom(SettingsStore settings) {
        super.removeFrom(settings);
        settings.removeKey(timestampKey);
    }
    
    @Override
    final boolean applyUpdate(SettingsStore settings, T storeValue, boolean firstLoad) {
        // A missing timestamp reads as 0. Example: timestamps 100 then 90 keep the first value and
        // remove the second; a tie also removes the later entry.
        final long storeTimestamp = prefs.readValue(settings, timestampKey, 0L, Long.class);
        if (firstLoad || storeTimestamp > lastTimestamp) {
            lastTimestamp = storeTimestamp;
            setValue(storeValue);
            return true;
        } else {
            return false;
        }
    }
}
