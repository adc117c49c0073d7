// Stand-in for the welveza library's background task: work on the task's arguments, then its result or its error mapped for the caller.
package com.welveza.android.async.fragment;

import android.os.Bundle;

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
}
