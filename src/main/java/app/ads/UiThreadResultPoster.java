/*
 * BackgroundTaskRunner posts this through runOnUiThread to deliver a task result on the UI thread.
 */
package app.ads;

final class UiThreadResultPoster
  implements Runnable
{
  final BackgroundTaskRunner runner;
  final String description;
  final Object result;

  UiThreadResultPoster(BackgroundTaskRunner runner, String description, Object result)
  {
    this.runner = runner;
    this.description = description;
    this.result = result;
  }

  @Override
  public final void run()
  {
    // If the code is still off the main thread, the failure is reported to CrashHandler with the
    // description appended, and the result is delivered anyway.
    if (!ThreadUtils.isMainThread()) {
      CrashHandler.reportCaughtException(
        new IllegalStateException("BAD STILL Not UI thread: " + 
        Thread.currentThread().getName() + 
        this.description + ", running class: " + 
        this.runner.owner.getClass().getName()));
    }
    this.runner.deliverResult(this.result);
  }
}
