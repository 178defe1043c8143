/*
 * Static holder for one CloudSettingsManagerIf; the field is public and assigned from outside, and
 * getInstance fails fast until it is set.
 */
package app.ads;

import dk.lantevik.resources.CloudSettingsManagerIf;

/**
 * A static accessor for the cloud settings, set up by FlappyActivity.initSettings.
 */
public final class CloudSettingsHolder {
    public static CloudSettingsManagerIf instance;

    private CloudSettingsHolder() {
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    public static CloudSettingsManagerIf getInstance() {
        // Engine.textureQuality reads through this, so asking for texture quality before setup
        // throws IllegalStateException.
        if (instance == null) {
            throw new IllegalStateException("Not initialized yet");
        }
        return instance;
    }
}
