package app.ads;

import dk.lantevik.ads.AdSet;
import dk.lantevik.views.GameActivity;

public final class AdConfig {

	public static final boolean shouldShowAds() {
		// Without the adsets property the threshold is Integer.MAX_VALUE, so ads stay off for any
		// lower adLevel.
		int minAdsets = OnlineProperties.instance.readInt("adsets", Integer.MAX_VALUE);
		int adLevel = AppState.instance.adLevel;
		boolean minVersion = hasMinVersion();
		return adLevel >= minAdsets && minVersion;
	}

	/**
	 * Reads an int online property, preferring the ad set specific key (key plus the set's suffix)
	 * over the general one; the ad set NONE only uses the general key.
	 */
	public static int getAdInt(AdSet set, String key, int defaultValue) {
		OnlineProperties properties = OnlineProperties.instance;
		int generalSetting = properties.readInt(key, defaultValue);
		return set == AdSet.NONE ? generalSetting : properties.readInt(key + set.getPropertySuffix(), generalSetting);
	}

	/**
	 * Missing keys read as false, both general and set-specific.
	 */
	public static boolean getAdBool(AdSet adSet, String key) {
		OnlineProperties properties = OnlineProperties.instance;
		boolean generalSetting = properties.readBoolean(key, false);
		return adSet == AdSet.NONE ? generalSetting : properties.readBoolean(key + adSet.getPropertySuffix(), generalSetting);
	}

	// True if the cloud settings version is at least 30
	public static boolean hasMinVersion() {
		return CloudSettingsHolder.getInstance().get(GameActivity.lastVersionCodeKey).intValue() >= 30;
	}
}
