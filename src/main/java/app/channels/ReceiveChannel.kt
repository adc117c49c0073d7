/*
 * Receive side: non-suspending poll, suspending receive, iteration and cancellation with an
 * optional cause.
 */
package app.channels

import java.util.concurrent.CancellationException

public interface ReceiveChannel<out E> {
    public operator fun iterator(): ChannelIterator<E>
    public fun poll(): E?

    public fun cancel(cause: CancellationException?)
    public suspend fun receive(): E

}
