/*
 * Static helpers that run AsyncTasks and Runnables on a chosen executor. There is an unbounded
 * cached pool for network work, the platform's shared AsyncTask pool for computation, and the
 * serial executor, which runs tasks one at a time in the order they were submitted.
 */
package dk.lantevik.androidapi11;

import android.os.AsyncTask;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs AsyncTasks and Runnables on the executors of API 11 and later.
 */
public final class AsyncTaskSdk11 {
    /**
     * The cached pool adds threads on demand and reuses idle ones, so slow network calls do not
     * hold up the computation pool.
     */
    public static final Executor networkExecutor = Executors.newCachedThreadPool();
    public static final Executor computationExecutor = AsyncTask.THREAD_POOL_EXECUTOR;

    private AsyncTaskSdk11() {
    }

    public static void executeOnExecutor(AsyncTask task, Executor executor, Object... params) {
        task.executeOnExecutor(executor, params);
    }

    public static void executeOnExecutor(Executor executor, Runnable runnable) {
        executor.execute(runnable);
    }

    public static void executeOnSerialExecutor(AsyncTask task, Object... params) {
        task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, params);
    }
}
