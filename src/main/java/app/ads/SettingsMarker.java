package app.ads;

/**
 * Has no members; implementing it adds no behaviour.
 */
public interface SettingsMarker {}
