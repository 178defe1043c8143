/*
 * Immutable holder of one event's timestamp, numeric value, label and details, all set once by the
 * package-private constructor.
 */
package app.ads;

final class AdEventData {
    final long timestamp;
    final long value;
    final String label;
    final String details;

    AdEventData(long timestamp, long value, String label, String details) {
        this.timestamp = timestamp;
        this.value = value;
        this.label = label;
        this.details = details;
    }
}
