package app.ads;

/**
 * Flags used at runtime that can be used to control functionality
 */
public final class RuntimeFlags {

    /**
     * Both flags start false. They are plain mutable statics, not volatile.
     */
    public static boolean enabled = false;

    public static boolean verbose = false;

}
