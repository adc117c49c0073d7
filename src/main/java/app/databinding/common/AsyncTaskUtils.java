package app.databinding.common;

import android.os.AsyncTask;

/**
 * Runs AsyncTasks side by side on the shared pool rather than one at a time.
 */
@SuppressWarnings("deprecation")
public final class AsyncTaskUtils {

    private AsyncTaskUtils() {
    }

    @SafeVarargs
    public static <P> void executeOnPool(AsyncTask<P, ?, ?> task, P... params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
