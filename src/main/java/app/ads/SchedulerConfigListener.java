/*
 * Recomputes the scheduler's derived settings whenever online properties change. These are the
 * show-now roll, showOnGo and the cached game-start slot list.
 */
package app.ads;

final class SchedulerConfigListener implements OnlinePropertiesListener {

    final InterstitialScheduler scheduler;

    SchedulerConfigListener(InterstitialScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public final void onChanged() {
        scheduler.adPercent = AdConfig.getAdInt(scheduler.adSet, "dapc", 100);
        // Rolled again on each change; with dapc at 40, the roll from 0 to 99 passes for 40
        // values, and AdConfig.hasMinVersion must also be true.
        scheduler.showNow = AppUtils.javaRandom.nextInt(100) < scheduler.adPercent && AdConfig.hasMinVersion();
        scheduler.showOnGo = AdConfig.getAdBool(scheduler.adSet, "dago");
        scheduler.slots = scheduler.createSlots(true);
    }
}
