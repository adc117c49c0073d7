/*
 * Producer coroutine whose body runs only on first use: it is built suspended and starts when the
 * job is started or when close, send or trySend is first called.
 */
package app.channels

import app.intrinsics.Cancellable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlinx.coroutines.channels.ChannelResult

internal class ActorCoroutine<E>(
    parentContext: CoroutineContext,
    channel: Channel<E>,
    block: suspend ProducerScope<E>.() -> Unit,
) : ProducerCoroutine<E>(parentContext, channel, active = false) {
    /**
     * Built without interception or starting; onStart passes it to
     * Cancellable.startCoroutineCancellable.
     */
    private val continuation = block.createCoroutineUnintercepted(this, this)
    override fun onStart() {
        Cancellable.startCoroutineCancellable(continuation, this)
    }

    /**
     * Closes first, then starts, so a lazy body still runs and finds the channel closed.
     */
    override fun close(cause: Throwable?): Boolean {
        val result = super.close(cause)
        start()
        return result
    }
    /**
     * start() does nothing once the job is already started, so later sends only forward.
     */
    override suspend fun send(element: E) {
        start()
        super.send(element)
    }
    override fun trySend(element: E): ChannelResult<Unit> {
        start()
        return super.trySend(element)
    }
}
