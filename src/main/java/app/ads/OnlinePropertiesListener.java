/*
 * Callback fired after OnlineProperties applies values, and when a listener is first added.
 */
package app.ads;

public interface OnlinePropertiesListener {
	void onChanged();
}
