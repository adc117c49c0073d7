// Stand-in for the welveza library's background task: work on the task's arguments, then its result or its error mapped for the caller.
package com.welveza.android.async.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import tasks.TaskCallback;

public abstract class FragmentTask<Progress, Background, Result, Error extends Throwable> {

    protected abstract Background doInBackground(Bundle args) throws Exception;

    protected abstract Result onResult(Background background);

    protected abstract Error onError(Throwable error);

    /** Runs the work on the calling thread: its result, or the error it maps a failure to, thrown. */
    public final Result run(Bundle args) throws Error {
        Background background;
        try {
            background = doInBackground(args);
        } catch (Throwable failure) {
            throw onError(failure);
        }
        return onResult(background);
    }

    private TaskCallback<Result, Progress, Error> callback;

    public void setCallback(TaskCallback<Result, Progress, Error> callback) {
        this.callback = callback;
    }

    /** Runs the work on a background thread with the callback's arguments; the outcome reaches the callback on the main thread. */
    public final void execute() {
        Bundle args = callback != null ? callback.createParams() : null;
        if (callback != null) {
            callback.onPreExecute();
        }
        new Thread(() -> {
            Result result = null;
            Error error = null;
            try {
                result = onResult(doInBackground(args));
            } catch (Throwable failure) {
                error = onError(failure);
            }
            Result finalResult = result;
            Error finalError = error;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (callback != null) {
                    callback.onPostExecute(finalResult, finalError, false);
                }
            });
        }).start();
    }
}
