/*
 * Bounded blocking deque used as a FIFO buffer that, when full, evicts its oldest item instead of
 * rejecting the new one, so the newest data is kept. size() is final and routes through getSize(),
 * so subclasses change the reported size by overriding getSize().
 */
package com.meltatec.client.android.sdk.backend.communication;

import java.util.concurrent.LinkedBlockingDeque;

import logging.Log2;

/**
 * This class defines a FIFO data structure for data transmission
 */
@SuppressWarnings("UnusedDeclaration")
public class TransmissionQueue<TItem> extends LinkedBlockingDeque<TItem> {

    public TransmissionQueue(final int capacity) {
        super(capacity);
    }

    @Override
    public final int size() {
        return getSize();
    }

    @SuppressWarnings("WeakerAccess")
    public int getSize() {
        return super.size();
    }

    @Override
    public boolean offer(final TItem item) {
        // With capacity 3 holding A, B and C, offering D removes A and leaves B, C, D.
        if (remainingCapacity() <= 0) {
            Log2.instance().info("Buffer overflow, discarding oldest message");
            removeFirst();
        }
        return callSuperOffer(item);
    }

    // Do the super!
    public final boolean callSuperOffer(final TItem item) {
        return super.offer(item);
    }
}
