/*
 * Immutable holder of one key string and one value string, stored as given.
 */
package app.ads;

final class PairSource {
    final String key;
    final String value;

    PairSource(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
