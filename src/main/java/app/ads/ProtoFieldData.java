/*
 * Immutable pair of a string value and an int value, stored as given.
 */
package app.ads;

final class ProtoFieldData {
    final String stringValue;
    final int intValue;

    ProtoFieldData(String stringValue, int intValue) {
        this.stringValue = stringValue;
        this.intValue = intValue;
    }
}
