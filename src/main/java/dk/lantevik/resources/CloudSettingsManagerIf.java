/*
 * Typed get and set keyed by PrefKey with Comparable values. PrefKeyType lists the four policy
 * kinds a key can carry, and increment accepts only MaskedInt keys.
 */
package dk.lantevik.resources;

import app.ads.MaskedInt;
import app.ads.PrefKey;

/**
 * Settings merged across the devices of one user, each key by its own policy.
 */
public interface CloudSettingsManagerIf {
    enum PrefKeyType {
        Latest, Max, Sum, NotInCloud
    }

    <T extends Comparable<T>> T get(PrefKey<T> prefKey);

    <T extends Comparable<T>> void set(PrefKey<T> prefKey, T value);

    /** Adds one to this device's share of a Sum counter. */
    void increment(PrefKey<MaskedInt> prefKey);
}
