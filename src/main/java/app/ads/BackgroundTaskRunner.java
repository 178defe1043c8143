/*
 * Adapts a BackgroundTask to AsyncTask: doInBackground calls the owner's compute, and
 * onPostExecute hands the result to deliverResult. When an old API level delivers the result off
 * the main thread, it first hops to BackgroundTask.currentActivity's UI thread.
 */
package app.ads;

import android.os.AsyncTask;
import android.os.Build;

public final class BackgroundTaskRunner extends AsyncTask<Object, EmptyMarker, Object>
{
  final BackgroundTask owner;

  BackgroundTaskRunner(BackgroundTask owner)
  {
    this.owner = owner;
  }

  @Override
  protected final Object doInBackground(Object[] data) {
    // The AsyncTask argument array is passed straight through as compute's varargs.
    return this.owner.compute(data);
  }

  @Override
  protected final void onPostExecute(Object result) {
    // Before API 13 the result may arrive off the UI thread
    if ((BuildInfo.sdkVersion >= Build.VERSION_CODES.HONEYCOMB_MR2) || (ThreadUtils.isMainThread())) {
      deliverResult(result);
    }
    else {
      String onThread = this.owner.activity != null ? ", Sending to UI-thread" : ", Running on wrong thread";
      Logger.logIdentity(this.owner, "onPostExecute - " + onThread);
      // With no current activity to post through, the result is delivered on the thread already
      // running.
      if (BackgroundTask.currentActivity != null)
        BackgroundTask.currentActivity.runOnUiThread(new UiThreadResultPoster(this, onThread, result));
      else
        deliverResult(result);
    }
  }

  final void deliverResult(Object result)
  {
    // activityAttached implies a non-null activity, so the short circuit guards isFinishing. A
    // result for a finishing activity is dropped, and a task with no activity always receives its
    // result.
    if ((!this.owner.activityAttached) || (!this.owner.activity.isFinishing())) {
      this.owner.onResult(result);
    }
  }

  @Override
  protected final void onPreExecute() {
  }

  @Override
  protected final void onCancelled()
  {
  }
}
