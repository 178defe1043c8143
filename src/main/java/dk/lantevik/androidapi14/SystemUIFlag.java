/*
 * Switches a view between low-profile system bars and fully visible ones; each call replaces the
 * whole visibility flag set.
 */
package dk.lantevik.androidapi14;

import android.view.View;

/** System UI visibility of the game view. */
public final class SystemUIFlag {

	public static void setLowProfile(final View view) {
		view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
	}

	public static void setVisible(final View view) {
		view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
	}
}
