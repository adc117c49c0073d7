/*
 * Scope for a producer body; channel exposes the underlying Channel.
 */
package app.channels

import coroutines.CoroutineScope

public interface ProducerScope<E> : CoroutineScope, ReceiveChannel<E> {
    public val channel: Channel<E>
}
