/*
 * Wraps Display.getRealMetrics, added in API 17, which fills the caller's metrics object in place.
 */
package dk.lantevik.androidapi17;

import android.util.DisplayMetrics;
import android.view.Display;

public final class DisplaySdk17 {

	/** The full display size, including the system bars. */
	public static void getRealMetrics(final Display display, final DisplayMetrics metrics) {
		display.getRealMetrics(metrics);
	}
}
