/*
 * Merges each cloud-synced preference across per-device stores. Writes go only to this device's
 * localStore, while reads combine localStore with every other device's store using the key's merge
 * rule: latest timestamp, maximum or sum. Keys marked NotInCloud skip merging and live in
 * cloudStore, which also gives up old values that are moved into localStore on first use. A
 * per-key reset counter, itself merged as a maximum, renames a key to "<name>@<count>" so that a
 * reset starts from fresh entries. Subclasses supply the stores and the device fingerprint, and
 * localStore and stores must be set before set, get or increment run.
 */
package app.ads;

import dk.lantevik.resources.CloudSettingsManagerIf;

public abstract class BaseCloudPrefs implements CloudSettingsManagerIf
{
    /**
     * This device's store, and the only one that set and increment write cloud keys to.
     */
    SettingsStore localStore;
    /**
     * Holds NotInCloud keys and is the source of values that resolveKey moves into localStore.
     */
    SettingsStore cloudStore;
    /**
     * Stores of the other devices; they are only read, except when a merge rejects one of their
     * entries and deletes it.
     */
    SettingsStore[] stores;
    String[] deviceNames;
    String deviceId;
    /**
     * When false, putValue refuses Float, MaskedLong and MaskedFloat values, and readValue accepts
     * a long that was stored as an int.
     */
    boolean typeInfoRequired;
    
    /**
     * Gives the timestamp companion key for Latest prefs; for example "score" gives "score@TS".
     */
    static String timestampKey(String key) {
        return key + "@TS";
    }
    
    /**
     * Calls defaultStore before any subclass field is initialised, so an override may only use
     * static state.
     */
    public BaseCloudPrefs() {
        cloudStore = defaultStore();
    }
    
    public BaseCloudPrefs(SettingsStore cloudStore) {
        this.cloudStore = cloudStore;
    }
    
    abstract SettingsStore defaultStore();
    
    abstract SettingsStore storeFor(String deviceName);
    
    abstract String deviceFingerprint();
    
    /**
     * Maps a key to the entry name used in the stores, migrating and cleaning up first. It throws
     * IllegalStateException if either store is null. Each call does a merged read of the reset
     * counter, and cleanupOld does a second one.
     */
    private String resolveKey(PrefKey< ? > prefKey) {
        String prefName;
        if (prefKey.keyType == PrefKeyType.NotInCloud) { return prefKey.name; }
        final String usualName = prefKey.name;
        final Class< ? > valueClass = prefKey.valueClass;
        final SettingsStore localPrefs = localStore;
        final SettingsStore cloudPrefs = cloudStore;
        if (localPrefs == null || cloudPrefs == null) { throw new IllegalStateException(
            localPrefs + ", " + cloudPrefs); }
        
        // move a value that only exists in the default store into the local store
        if (!localPrefs.contains(usualName) && cloudPrefs.contains(usualName)) {
            // A valid entry is copied through the masked setter that matches valueClass, and any
            // other value class throws. When isValid is false, the entry is instead re-read via
            // readDefaultValue and written with putValue.
            if (cloudPrefs.isValid(usualName)) {
                if (valueClass.isAssignableFrom(MaskedInt.class)) {
                    localPrefs.setValue(usualName, cloudPrefs.getValue(usualName,
                        MaskedInt.zero));
                } else if (valueClass.isAssignableFrom(MaskedLong.class)) {
                    localPrefs.setValue(usualName, cloudPrefs.getValue(usualName,
                        MaskedLong.zero));
                } else if (valueClass.isAssignableFrom(MaskedBoolean.class)) {
                    localPrefs.setValue(usualName, cloudPrefs.getValue(usualName,
                        MaskedBoolean.falseValue));
                } else if (valueClass.isAssignableFrom(MaskedFloat.class)) {
                    localPrefs.setValue(usualName, cloudPrefs.getValue(usualName,
                        MaskedFloat.zero));
                } else {
                    throw new IllegalStateException("Unexpected " + valueClass.getName());
                }
            } else {
                putValue(localPrefs, usualName, readDefaultValue(cloudPrefs, usualName, valueClass));
            }
            // Removing the entry from cloudStore means the migration happens only once per key.
            cloudPrefs.removeKey(usualName);
        }
        // after a reset the key is stored as "<name>@<resetCount>"
        final Integer resetCount = readResetCount(prefKey);
        // Example: a reset count of 2 gives "score@2", while 0 keeps the plain name.
        if (resetCount == 0) {
            prefName = prefKey.name;
        } else {
            prefName = prefKey.name + "@" + resetCount;
        }
        cleanupOld(prefKey);
        return prefName;
    }
    
    private void cleanupOld(PrefKey< ? > prefKey) {
        final Integer resetCount = readResetCount(prefKey);
        for (int i = 0; i < resetCount; ++i) {
            final String prefName;
            if (i == 0) {
                prefName = prefKey.name;
            } else {
                prefName = prefKey.name + "@" + i;
            }
            localStore.remove(prefName);
            if (prefKey.keyType == PrefKeyType.Latest) {
                localStore.remove(timestampKey(prefName));
            }
        }
    }
    
    private Integer readResetCount(PrefKey< ? > prefKey) {
        // The counter key "<name>@RESET" is merged as a Max over all stores, so the highest reset
        // seen on any device wins. It is 0 when no store has it.
        return readMergedValue(PrefKeyType.Max, prefKey.name + "@RESET", 0, Integer.class);
    }
    
    /**
     * Writes only to this device's store. A Latest write also stamps the current time, so it beats
     * older values from other devices on the next merge. Sum keys can only change through
     * increment.
     */
    public final synchronized <T extends Comparable<T>> void set(PrefKey<T> prefKey, T value) {
        String prefName = resolveKey(prefKey);
        switch (prefKey.keyType) {
            case Latest:
                putValue(localStore, prefName, value);
                localStore.putLong(timestampKey(prefName), System.currentTimeMillis());
                break;
            case Max:
                putValue(localStore, prefName, value);
                break;
            case Sum:
                throw new UnsupportedOperationException("Not allowed to do set on SUM-type: "
                    + prefKey.name);
            case NotInCloud:
                putValue(cloudStore, prefName, value);
                break;
            default:
                break;
        }
    }
    
    /**
     * Adds one to this device's MaskedInt count, starting from zero; a Sum read then totals it
     * with the other devices' counts. The key type is not checked here.
     */
    public final synchronized void increment(PrefKey<MaskedInt> prefKey) {
        String prefName = resolveKey(prefKey);
        localStore.setValue(prefName, localStore.getValue(prefName, MaskedInt.zero).plus(1));
    }
    
    public final synchronized <T extends Comparable<T>> T get(PrefKey<T> prefKey) {
        String prefName = resolveKey(prefKey);
        // NotInCloud keys are read straight from cloudStore with no merging.
        if (prefKey.keyType == PrefKeyType.NotInCloud) { return readValue(cloudStore, prefName,
                prefKey.defaultValue, prefKey.valueClass); }
        return readMergedValue(prefKey.keyType, prefName, prefKey.defaultValue, prefKey.valueClass);
    }
    
    /**
     * Builds the merge strategy for the key type, feeds it every other device's store and then
     * localStore, and returns the result. The key's default is returned only when no store holds
     * the entry; Sum strategies start from zero instead. Loading deletes entries that a strategy
     * rejects, so a read can change the stores.
     */
    private <T extends Comparable<T>> T readMergedValue(PrefKeyType prefKeyType, String prefName,
            T defaultValue, Class<T> valueClass) {
        CloudPref<T> pref = null;
        switch (prefKeyType) {
            case Latest:
                pref = new LatestPref<T>(this, prefName, defaultValue, valueClass);
                break;
            case Max:
                // A null default fails this check.
                if (!(defaultValue instanceof Comparable)) { throw new IllegalArgumentException(
                    "non comparable class " + valueClass); }
                pref = new MaxPref<T>(this, prefName, defaultValue, valueClass);
                break;
            case Sum:
                if (valueClass == Integer.class) {
                    pref =
                        (CloudPref<T>) new SumIntPref(this, prefName);
                } else if ((Class) valueClass == MaskedInt.class) {
                    pref =
                        (CloudPref<T>) new SumCounterPref(this, prefName);
                } else {
                    throw new IllegalStateException("Unexpected class: " + valueClass);
                }
                break;
            case NotInCloud:
                throw new IllegalStateException("Non-cloud pref");
            default:
                break;
        }
        // localStore is loaded last. With equal Latest timestamps or equal Max values, the other
        // device's entry wins and the local entry is removed.
        for (SettingsStore store : stores) {
            pref.load(store);
        }
        pref.load(localStore);
        return pref.getValue();
    }
    
    /**
     * Chooses the setter from the value's runtime type. A null value matches no branch and fails
     * while the exception message is built. Float, MaskedLong and MaskedFloat values need
     * typeInfoRequired.
     */
    private void putValue(SettingsStore prefs, String prefName, Object value) {
        if (value instanceof Integer) {
            prefs.putInt(prefName, ((Integer) value).intValue());
        } else if (value instanceof String) {
            prefs.putString(prefName, (String) value);
        } else if (value instanceof MaskedInt) {
            prefs.setValue(prefName, (MaskedInt) value);
        } else if (value instanceof Boolean) {
            prefs.putBoolean(prefName, ((Boolean) value).booleanValue());
        } else if (value instanceof Long) {
            prefs.putLong(prefName, ((Long) value).longValue());
        } else if (value instanceof Float) {
            requireTypeInfo();
            prefs.putFloat(prefName, ((Float) value).floatValue());
        } else if (value instanceof MaskedLong) {
            requireTypeInfo();
            prefs.setValue(prefName, (MaskedLong) value);
        } else if (value instanceof MaskedBoolean) {
            prefs.setValue(prefName, (MaskedBoolean) value);
        } else if (value instanceof MaskedFloat) {
            requireTypeInfo();
            prefs.setValue(prefName, (MaskedFloat) value);
        } else {
            throw new RuntimeException("Unknown type " + prefName + "_"
                + value.getClass().getName());
        }
    }
    
    private void requireTypeInfo() {
        if (!typeInfoRequired) { throw new IllegalStateException("Requires type info"); }
    }
    
    <T> T readValue(SettingsStore store, String prefName, T defaultValue, Class<T> valueClass) {
        // Reads with the getter that matches valueClass, using defaultValue when the entry is
        // absent. A ClassCastException from a value stored as another type is rethrown wrapped,
        // naming the key. An unsupported class throws.
        try {
            Object result;
            if (valueClass == Integer.class) {
                result = store.getInt(prefName, (Integer) defaultValue);
            } else if (valueClass == String.class) {
                result = store.getString(prefName, (String) defaultValue);
            } else if (valueClass == MaskedInt.class) {
                result = store.getValue(prefName, (MaskedInt) defaultValue);
            } else if (valueClass == Boolean.class) {
                result = store.getBoolean(prefName, (Boolean) defaultValue);
            } else if (valueClass == Long.class) {
                long longDefault = (Long) defaultValue;
                try {
                    result = store.getLong(prefName, longDefault);
                } catch (ClassCastException ex) {
                    // without type info the value may have been stored as an int
                    if (typeInfoRequired) { throw ex; }
                    // Example: an int 5 stored without type info reads back as 5L.
                    result = (long) store.getInt(prefName, (int) longDefault);
                }
            } else if (valueClass == Float.class) {
                result = store.getFloat(prefName, (Float) defaultValue);
            } else if (valueClass == MaskedLong.class) {
                result = store.getValue(prefName, (MaskedLong) defaultValue);
            } else if (valueClass == MaskedBoolean.class) {
                result = store.getValue(prefName, (MaskedBoolean) defaultValue);
            } else if (valueClass == MaskedFloat.class) {
                result = store.getValue(prefName, (MaskedFloat) defaultValue);
            } else {
                throw new RuntimeException("errrrr: " + prefName + " " + valueClass);
            }
            return (T) result;
        } catch (ClassCastException ex) {
            throw new RuntimeException("Missing type info? : " + prefName + " " + valueClass, ex);
        }
    }
    
    <T> T readDefaultValue(SettingsStore store, String prefName, Class<T> valueClass) {
        // Picks a zero-like default for each type and reads through readValue. Boolean defaults to
        // true, while MaskedBoolean defaults to false.
        Object defaultValue;
        if (valueClass == Integer.class) {
            defaultValue = 0;
        } else if (valueClass == String.class) {
            defaultValue = "";
        } else if (valueClass == MaskedInt.class) {
            defaultValue = MaskedInt.zero;
        } else if (valueClass == Boolean.class) {
            defaultValue = Boolean.TRUE;
        } else if (valueClass == Long.class) {
            defaultValue = 0L;
        } else if (valueClass == Float.class) {
            defaultValue = 0.0f;
        } else if (valueClass == MaskedLong.class) {
            defaultValue = MaskedLong.zero;
        } else if (valueClass == MaskedBoolean.class) {
            defaultValue = MaskedBoolean.falseValue;
        } else if (valueClass == MaskedFloat.class) {
            defaultValue = MaskedFloat.zero;
        } else {
            throw new RuntimeException("errrrr: " + valueClass);
        }
        return (T) readValue(store, prefName, (T) defaultValue, valueClass);
    }
};
