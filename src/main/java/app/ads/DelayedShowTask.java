package app.ads;

final class DelayedShowTask implements Runnable {

    final String suffix;
    final boolean start;
    final InterstitialScheduler scheduler;

    DelayedShowTask(InterstitialScheduler scheduler, boolean start, String suffix) {
        this.scheduler = scheduler;
        this.start = start;
        this.suffix = suffix;
    }

    @Override
    public final void run() {
        // Nothing happens if the activity is finishing. onInterstitialShown is called only when an
        // ad was actually shown.
        if (!scheduler.activity.isFinishing() && scheduler.showInterstitial(start, true, suffix)) {
            scheduler.slotProvider.onInterstitialShown();
        }
    }
}
