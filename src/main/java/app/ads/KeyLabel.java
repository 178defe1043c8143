/*
 * Mutable pair binding an integer key to a display label.
 */
package app.ads;

public final class KeyLabel {
	public int key;
	public String label;

	public KeyLabel(int key, String label) {
		this.key = key;
		this.label = label;
	}
}
