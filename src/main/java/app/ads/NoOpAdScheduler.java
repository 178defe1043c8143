/*
 * Ad scheduler that does nothing: every show or load query answers false, setStartTime and
 * logMissedStart are ignored, and the last show time is always 0.
 */
package app.ads;

/**
 * The scheduler used without full mode: it never shows or loads an interstitial.
 */
public final class NoOpAdScheduler implements AdScheduler {
    @Override
    public final boolean tryShowOnStart() {
        return false;
    }

    @Override
    public final boolean tryShowOnGo(boolean atGameStart) {
        return false;
    }

    @Override
    public final void setStartTime(long startTime) {
    }

    @Override
    public final boolean canLoad() {
        return false;
    }

    @Override
    public final boolean isShown() {
        return false;
    }

    @Override
    public final void logMissedStart() {
    }

    @Override
    public final long getLastShowTime() {
        return 0;
    }
}
