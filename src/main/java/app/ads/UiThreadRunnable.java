/*
 * Wraps a task so that running it, from any thread, reposts the task to the activity's UI thread.
 */
package app.ads;

/** force runnable on ui thread **/
public final class UiThreadRunnable implements Runnable
{
	final SystemUiController	owner;
	final Runnable	task;
	
	public UiThreadRunnable(final SystemUiController owner, final Runnable runnable)
	{
		this.owner = owner;
		this.task = runnable;
	}
	
	@Override
	public final void run()
	{
		owner.activity.runOnUiThread(task);
	}
}
