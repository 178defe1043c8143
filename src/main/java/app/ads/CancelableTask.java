package app.ads;

public abstract class CancelableTask<Params, Progress, Result>
        extends
        BackgroundTask<Params, Result> {

    public volatile boolean cancelled;

    @Override
    protected final void onResult(Result result) {
        if (!cancelled) {
            onResult2(result);
        }
    }

    protected abstract void onResult2(Result result);
}
