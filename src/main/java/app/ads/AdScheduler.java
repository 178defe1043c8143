/*
 * Defines how interstitial timing is decided; AdManager holds either InterstitialScheduler or
 * NoOpAdScheduler behind it.
 */
package app.ads;

public interface AdScheduler {
    boolean tryShowOnStart();

    boolean tryShowOnGo(boolean atGameStart);

    void setStartTime(long startTime);

    boolean canLoad();

    boolean isShown();

    void logMissedStart();

    long getLastShowTime();
}
