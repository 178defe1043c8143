package app.ads;

/**
 * Marks a drawable that ResourceAccess can look up; it has no members.
 */
public interface DrawableKey {}
