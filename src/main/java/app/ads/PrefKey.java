/*
 * Immutable description of a preference: its name, how its values merge across devices, its
 * default, and the value class that selects getters and setters in BaseCloudPrefs.
 */
package app.ads;

import dk.lantevik.resources.CloudSettingsManagerIf;

public final class PrefKey<T>
{
    public final String name;
    final CloudSettingsManagerIf.PrefKeyType keyType;
    final T defaultValue;
    final Class<T> valueClass;
    
    /**
     * Creates a key of type NotInCloud.
     */
    public static <V> PrefKey<V> notInCloud(String name, V value, Class<V> valueClass) {
        return new PrefKey<V>(name, CloudSettingsManagerIf.PrefKeyType.NotInCloud, value, valueClass);
    }
    
    public PrefKey(String name, CloudSettingsManagerIf.PrefKeyType type, T def, Class<T> valueClass) {
        this.name = name;
        this.keyType = type;
        this.defaultValue = def;
        this.valueClass = valueClass;
    }
    
    @Override
    public final String toString() {
        // Throws so that any use as a string, including concatenation, fails instead of quietly
        // producing a key name.
        throw new UnsupportedOperationException(
            "Are we trying to use cloud prefkey as old-style key?");
    }
}
