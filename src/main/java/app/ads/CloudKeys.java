/*
 * Local-only keys that cache the downloaded online properties text and its fetch time.
 */
package app.ads;

public final class CloudKeys
{
    public static final PrefKey<Long> timestampKey =
            PrefKey.notInCloud("opropTs", 0L, Long.class);

    public static final PrefKey<String> propertiesKey =
            PrefKey.notInCloud("onlineProperties", "", String.class);
};
