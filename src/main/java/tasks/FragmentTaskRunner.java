/*
 * Runs a task in a headless, retained fragment added under the task's tag, so a second runTask
 * with the same tag replaces the earlier fragment. The fragment starts the task once on a shared
 * thread pool and posts the value or thrown error back to the main thread. It delivers the result
 * when resumed, removing itself first. The result goes to the callback the activity returns for
 * the tag and args, but only within cacheTime milliseconds of completion; older results are
 * dropped.
 */
package tasks;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.welveza.android.async.fragment.FragmentTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.callbacks.UiCallbackHolder;
import broker.BrokerCallback;

/**
 * Runs a broker's task off the main thread in a retained headless fragment, and hands its result
 * to the screen's callback for the task's tag, which the activity (a UiCallbackHolder) gives. A
 * result that arrives while the activity is away is kept for the cache time and handed over when
 * it is back.
 */
public final class FragmentTaskRunner {

    /**
     * A cached pool creates threads as needed and reuses idle ones, and it is shared by every
     * task.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private FragmentTaskRunner() {
    }

    public static void runTask(FragmentManager fragmentManager, String tag, long cacheTime, Bundle args,
            FragmentTask<?, ?, ?, ?> task) {
        TaskFragment fragment = new TaskFragment();
        fragment.tag = tag;
        fragment.cacheTime = cacheTime;
        fragment.args = args;
        fragment.task = task;
        Fragment running = fragmentManager.findFragmentByTag(tag);
        if (running instanceof TaskFragment) {
            // The earlier fragment is removed in the same transaction. When its task finishes,
            // onDone finds it not resumed, so its result is never delivered.
            fragmentManager.beginTransaction().remove(running).add(fragment, tag).commitAllowingStateLoss();
        } else {
            fragmentManager.beginTransaction().add(fragment, tag).commitAllowingStateLoss();
        }
    }

    /**
     * The task's home while it runs: the screen hears onBeforeLoad once it is added, then the
     * result once it is resumed.
     */
    @SuppressWarnings({"deprecation", "rawtypes", "unchecked"})
    public static final class TaskFragment extends Fragment {

        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        String tag;
        long cacheTime;
        Bundle args;
        FragmentTask<?, ?, ?, ?> task;

        private boolean started;
        private boolean done;
        private Object result;
        private Throwable error;
        private long doneAt;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Retaining the instance keeps the fragment and its fields through activity recreation
            // while the task runs.
            setRetainInstance(true);
            // A fragment the system recreates has a null task, because these fields are not saved,
            // so it starts nothing.
            if (started || task == null) {
                return;
            }
            started = true;
            BrokerCallback callback = callback();
            if (callback != null) {
                callback.onBeforeLoad();
            }
            EXECUTOR.execute(() -> {
                Object value = null;
                Throwable failure = null;
                try {
                    // Any Throwable, errors included, is caught, so onDone runs whether the task
                    // returns or throws.
                    value = task.run(args);
                } catch (Throwable thrown) {
                    failure = thrown;
                }
                // The values are copied into effectively final locals, because the posted lambda
                // can only capture those.
                Object finalValue = value;
                Throwable finalFailure = failure;
                mainHandler.post(() -> onDone(finalValue, finalFailure));
            });
        }

        @Override
        public void onResume() {
            super.onResume();
            // A result that finished while the fragment was paused is delivered on the next
            // resume.
            if (done) {
                deliver();
            }
        }

        private void onDone(Object value, Throwable failure) {
            done = true;
            result = value;
            error = failure;
            // elapsedRealtime is not changed by wall-clock adjustments, so the age check in
            // deliver stays correct.
            doneAt = SystemClock.elapsedRealtime();
            if (isResumed()) {
                deliver();
            }
        }

        private void deliver() {
            if (!isAdded()) {
                return;
            }
            // done is cleared first so a later resume cannot deliver the result twice. The
            // fragment removes itself whether or not a callback takes the result.
            done = false;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // For example, with cacheTime 30000 and the task done 45 seconds before resume, the
            // age is 45000, which exceeds 30000, so the callback is skipped.
            BrokerCallback callback = SystemClock.elapsedRealtime() - doneAt <= cacheTime ? callback() : null;
            if (callback == null) {
                return;
            }
            callback.onPreResult();
            // A task that returned null without throwing still reaches onSuccess, with null.
            if (error != null) {
                callback.onFailure(error);
            } else {
                callback.onSuccess(result);
            }
            callback.onPostResult();
        }

        private BrokerCallback callback() {
            // There is no callback when the activity is absent or not a UiCallbackHolder, or when
            // it returns null for this tag and args.
            return getActivity() instanceof UiCallbackHolder
                    ? ((UiCallbackHolder) getActivity()).getUiCallback(tag, args) : null;
        }
    }
}
