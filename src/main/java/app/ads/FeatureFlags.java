/*
 * Flags seeded from GameConfig.fullVersion. Only inverseFlag can be read, and it is fixed at
 * creation as the negation of initialFlag.
 */
package app.ads;

public final class FeatureFlags {
    public static FeatureFlags instance;
    private volatile boolean initialFlag = GameConfig.fullVersion;
    private volatile boolean secondaryFlag = false;
    private volatile boolean tertiaryFlag = false;
    private volatile boolean inverseFlag = !initialFlag;
    
    public final boolean isInverse() {
        return inverseFlag;
    }
}
