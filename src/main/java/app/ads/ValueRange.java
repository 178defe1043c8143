/*
 * Holds three public mutable ints: minValue 1, maxValue 300, defaultValue 0.
 */
package app.ads;

public final class ValueRange {
	public int minValue = 1;
	public int maxValue = 300;
	public int defaultValue = 0;
}
