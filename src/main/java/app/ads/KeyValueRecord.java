/*
 * Key and value pair with a long timestamp, all set once in the constructor.
 */
package app.ads;

final class KeyValueRecord {
    final String key;
    final String value;
    final long timestamp;

    KeyValueRecord(String key, String value, long timestamp) {
        this.key = key;
        this.value = value;
        this.timestamp = timestamp;
    }
}
