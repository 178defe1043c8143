/*
 * Keeps a single mutable adLevel in a shared instance that is created at class load; the static
 * field is public and not final, so it can be swapped.
 */
package app.ads;

/**
 * Process-wide app state. adLevel is compared with the adsets online property; the default 0
 * keeps ads off unless that property allows level 0.
 */
public final class AppState {
    public static AppState instance = new AppState();

    public int adLevel;
}
