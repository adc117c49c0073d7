/*
 * Lets calls to d, a and onComplete arrive from several threads while reaching downstream one at a
 * time and in order. Each entry point checks done, then takes the monitor. If another call is
 * delivering (emitting is true), it stores its signal in queue and returns. Otherwise it sets
 * emitting and delivers to downstream itself. After a delivery from d, drainQueue keeps taking
 * queue until none is left. b must run first to set upstream, which dispose and the null check in
 * d rely on.
 */
package app.rx.serialized;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.NotificationLite;

import qd.i_2;

import td.b_2;

public final class SerializedObserver<T> implements i_2<T>, b_2 {

    final i_2<? super T> downstream;
    final boolean delayError;

    /**
     * Set once by b. DisposableHelper.validate refuses a second subscription while this is
     * non-null.
     */
    b_2 upstream;

    boolean emitting;

    /**
     * Created on first need and swapped out whole by drainQueue, so each batch is delivered
     * outside the lock.
     */
    be.a_2<Object> queue;

    /**
     * Volatile so the unlocked fast checks see a termination made on another thread. Each method
     * checks it again under the lock because it can change between the two checks.
     */
    volatile boolean done;

    public SerializedObserver(i_2<? super T> downstream) {
        this(downstream, false);
    }

    public SerializedObserver(i_2<? super T> downstream, boolean delayError) {
        this.downstream = downstream;
        this.delayError = delayError;
    }

    @Override
    public void b(b_2 d) {
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            downstream.b(this);
        }
    }

    @Override
    public void d(T t) {
        if (done) {
            return;
        }
        // A null item disposes upstream and ends the stream through a with a NullPointerException
        // rather than passing null on.
        if (t == null) {
            upstream.dispose();
            a(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }

            // Another thread is inside delivery, so the item is stored for that thread to hand on,
            // which keeps the order signals arrived in.
            if (emitting) {
                be.a_2<Object> q = queue;
                if (q == null) {
                    q = new be.a_2<Object>(4);
                    queue = q;
                }
                q.b(NotificationLite.e(t));
                return;
            }

            emitting = true;
        }

        // Delivery runs outside the lock, so other threads calling meanwhile only append to queue
        // instead of waiting on downstream.
        downstream.d(t);

        drainQueue();
    }

    @Override
    public void a(Throwable t) {
        if (done) {
            de.a_2.l(t);
            return;
        }
        // True only when done was set after the unlocked check above but before this thread took
        // the lock.
        boolean reportError;
        synchronized (this) {
            if (done) {
                reportError = true;
            } else {

                if (emitting) {
                    done = true;
                    be.a_2<Object> q = queue;
                    if (q == null) {
                        q = new be.a_2<Object>(4);
                        queue = q;
                    }

                    Object err = NotificationLite.error(t);
                    // delayError picks q.b, the same call d and onComplete use to store their
                    // entries; otherwise the error goes through q.c.
                    if (delayError) {
                        q.b(err);
                    } else {
                        q.c(err);
                    }
                    return;
                }

                done = true;
                // Left true after the error is delivered, so a later d or onComplete that got past
                // done would only queue.
                emitting = true;
                reportError = false;
            }
        }

        if (reportError) {
            de.a_2.l(t);
            return;
        }

        downstream.a(t);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }

            // While another thread emits, completion is stored in queue for that thread.
            if (emitting) {
                be.a_2<Object> q = queue;
                if (q == null) {
                    q = new be.a_2<Object>(4);
                    queue = q;
                }
                q.b(NotificationLite.complete());
                return;
            }

            done = true;
            emitting = true;
        }

        downstream.onComplete();
    }

    @Override
    public void dispose() {
        upstream.dispose();
    }

    // Delivers queued notifications until the queue stays empty.
    void drainQueue() {
        // Loops because new signals can be queued while a batch is being delivered outside the
        // lock. Example: thread A delivers x, B queues y, A takes [y], delivers it, finds queue
        // null, and clears emitting.
        for (;;) {
            be.a_2<Object> q;
            synchronized (this) {
                q = queue;
                if (q == null) {
                    emitting = false;
                    return;
                }
                queue = null;
            }

            // A true result from q.a returns without clearing emitting, so later calls keep
            // queueing instead of delivering.
            if (q.a(downstream)) {
                return;
            }
        }
    }
}
