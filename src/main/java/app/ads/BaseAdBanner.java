/*
 * Holds the load timing shared by banner types. markLoadTime stamps lastLoadTime with uptime.
 * loadIfDue reloads once the minReload interval has passed, which is never under 15 seconds.
 * refreshIfStale refreshes after 30 seconds. Subclasses supply load and refreshContent, and every
 * other member has a neutral default.
 */
package app.ads;

import android.os.SystemClock;
import android.view.View;

import dk.lantevik.ads.AdSet;

/**
 * A base implementation of AdBanner that provides attributes and methods that are likely to be useful for all derived ad types.
 */
public abstract class BaseAdBanner implements AdBanner {
	/**
	 * Zero until the first markLoadTime, in uptime milliseconds.
	 */
	protected long lastLoadTime;
	public boolean shown;

	public BaseAdBanner(AdSet adSet) {
		this.adSet = adSet;
	}

	protected final AdSet adSet;

	protected abstract void load();
	protected abstract void refreshContent();

	@Override
	public void show(String gaId) { shown = true; }

	@Override
	public void hide() { shown = false; }

	@Override
	public int getWidth() { return 0; }

	@Override
	public int getHeight() { return 0; }

	/**
	 * Stamps the time after load, so expiry counts from the latest reload.
	 */
	public final void loadIfDue() {
		if (isExpired()) {
			load();
			markLoadTime();
		}
	}

	@Override
	public final void refreshIfStale() {
		// Stale means more than 30 seconds since the last load, whatever the ad set.
		if (AdReloadTimer.isStale(lastLoadTime)) {
			refreshContent();
			markLoadTime();
		}
	}

	@Override
	public boolean isReady() { return false; }

	@Override
	public boolean isFailed() { return false; }

	@Override
	public void setClickListener(View.OnClickListener listener) {
		// unsupported by default
	}

	@Override
	public void setVisibilityListener(AdCallback listener) {
		// unsupported by default
	}

	@Override
	public boolean isSuspended() { return false; }

	protected final void markLoadTime() {
		lastLoadTime = SystemClock.uptimeMillis();
	}

	@Override
	public final boolean isExpired() {
		return AdReloadTimer.isReloadDue(adSet, lastLoadTime);
	}
}
