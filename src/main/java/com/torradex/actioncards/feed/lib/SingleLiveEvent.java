package com.torradex.actioncards.feed.lib;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 * <p>
 * The observer is only called after an explicit call to setValue() or call().
 * <p>
 * Note that only one observer is going to be notified of changes.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private final AtomicBoolean mPending = new AtomicBoolean(false);

    public void observeOnce(LifecycleOwner owner, Observer<T> observer) {

        if (hasActiveObservers()) {
            Logger.warn("${TAG}: Multiple observers registered but only one will be notified of changes.","", "");
        }

        // Observe the internal MutableLiveData
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(T t) {
                // compareAndSet clears the flag, so each value reaches the wrapped observer at
                // most once. Redelivery after a lifecycle restart finds it false and is dropped.
                if (mPending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @Override
    public void setValue(T t) {
        // Raise the flag before super.setValue, which may notify observers immediately.
        mPending.set(true);
        super.setValue(t);
    }

    /**
     * Sets the value to null.
     */
    public void call() {
        setValue(null);
    }
}
