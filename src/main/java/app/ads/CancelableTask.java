/*
 * Delivers a background task's result to subclasses only if the task has not been cancelled by the
 * time the result arrives.
 */
package app.ads;

public abstract class CancelableTask<Params, Progress, Result>
        extends
        BackgroundTask<Params, Result> {

    public volatile boolean cancelled;

    @Override
    protected final void onResult(Result result) {
        if (!cancelled) {
            onUncancelledResult(result);
        }
    }

    protected abstract void onUncancelledResult(Result result);
}
