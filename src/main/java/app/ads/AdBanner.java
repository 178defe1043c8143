package app.ads;

import android.view.View;

/**
 * An abstract representation of a single banner ad.
 */
public interface AdBanner {
	// Show the ad, tracking it under the given id
	void show(String gaId);
	// Hide the ad if visible
	void hide();
	// Returns the width in pixels
	int getWidth();
	// Returns the height in pixels
	int getHeight();
	// Reloads the ad if it was last loaded long enough ago.
	void refreshIfStale();
	// True if the ad has loaded and is available
	boolean isReady();
	/**
	 * Failed banners are skipped when a slot picks one to show.
	 */
	boolean isFailed();
	void setClickListener(View.OnClickListener listener);
	void setVisibilityListener(AdCallback listener);
	/**
	 * A slot hides a suspended banner once fallback is disabled.
	 */
	boolean isSuspended();
	boolean isExpired();
}
