/*
 * Declares a string-keyed settings store with two parallel families of accessors. One family reads
 * and writes MaskedInt, MaskedBoolean, MaskedFloat and MaskedLong values and returns the given
 * default object when a key cannot be read. The other reads and writes plain primitives and
 * strings with primitive defaults. contains, removeKey and remove take the same string keys.
 */
package app.ads;

public interface SettingsStore {
    // keys with signature
    MaskedInt getValue(String key, MaskedInt defaultValue);
    MaskedBoolean getValue(String key, MaskedBoolean defaultValue);
    MaskedFloat getValue(String key, MaskedFloat defaultValue);
    MaskedLong getValue(String key, MaskedLong defaultValue);

    boolean isValid(String key);

    void setValue(String key, MaskedInt value);
    void setValue(String key, MaskedBoolean value);
    void setValue(String key, MaskedFloat value);
    void setValue(String key, MaskedLong value);

    // Normal API
    int getInt(String key, int defValue);
    long getLong(String key, long defValue);
    float getFloat(String key, float defValue);
    boolean getBoolean(String key, boolean defValue);
    String getString(String key, String defValue);

    void putInt(String key, int value);
    void putLong(String key, long value);
    void putFloat(String key, float value);
    void putBoolean(String key, boolean value);
    void putString(String key, String value);

    boolean contains(String key);

    void removeKey(String key);
    void remove(String key);
}
