/*
 * A mutable holder for two boolean values in public fields.
 */
package app.ads;

public final class BooleanPair {
    public boolean first;
    public boolean second;

    public BooleanPair(boolean first, boolean second) {
        this.first = first;
        this.second = second;
    }
}
