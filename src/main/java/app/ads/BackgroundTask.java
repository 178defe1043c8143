/*
 * Base for one-shot background jobs: a subclass computes a result off the UI thread in compute,
 * and onResult receives it through the BackgroundTaskRunner created with the task. Callers choose
 * an executor with executeOnNetwork or executeOnComputation, and both first record the activity
 * the result belongs to.
 */
package app.ads;

import android.app.Activity;
import android.os.SystemClock;

import dk.lantevik.androidapi11.AsyncTaskSdk11;

public abstract class BackgroundTask<Params, Result>
{
  /**
   * Each task gets one runner, and an AsyncTask can run only once, so each BackgroundTask instance
   * can be executed only once.
   */
  public BackgroundTaskRunner worker = new BackgroundTaskRunner(this);
  private final long startTime = SystemClock.uptimeMillis();
  /**
   * Shared by all tasks and set through setCurrentActivity.
   */
  static Activity currentActivity;
  Activity activity;
  boolean activityAttached;
  String tag;

  protected void onResult(Result result)
  {
  }

  protected abstract Result compute(Params... params);

  public final void executeOnNetwork(Activity activity, Params... params)
  {
    attachActivity(activity);
    AsyncTaskSdk11.executeOnExecutor(this.worker, AsyncTaskSdk11.networkExecutor, params);
  }

  public final void executeOnComputation(Activity activity, Params... params) {
    attachActivity(activity);
    AsyncTaskSdk11.executeOnExecutor(this.worker, AsyncTaskSdk11.computationExecutor, params);
  }

  public static void setCurrentActivity(Activity activity) {
    // The held activity is replaced only when none is held or it is finishing, so the first live
    // activity keeps the slot.
    if ((activity != null) && ((currentActivity == null) || (currentActivity.isFinishing())))
      currentActivity = activity;
  }

  public final void attachActivity(Activity activity)
  {
    this.activity = activity;

    setCurrentActivity(activity);

    this.activityAttached = (activity != null);
  }
}
