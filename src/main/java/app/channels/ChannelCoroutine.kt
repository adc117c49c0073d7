/*
 * A coroutine job that is also a channel: every channel operation forwards to delegate, and
 * cancelling the job also cancels delegate. Subclasses pick the starting state through active and
 * whether the parent is linked at construction through initParentJob.
 */
package app.channels

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.JobCancellationException
import kotlinx.coroutines.channels.ChannelResult

open class ChannelCoroutine<E>(
    parentContext: CoroutineContext,
    protected val delegate: Channel<E>,
    initParentJob: Boolean,
    active: Boolean
) : AbstractCoroutine<Unit>(parentContext, initParentJob, active), Channel<E> {

    /**
     * Returns this wrapper, not delegate, so callers keep the job's cancellation behaviour.
     */
    val channel: Channel<E>
        get() = this

    final override fun cancel(cause: CancellationException?) {
        // Repeat cancels are ignored; a null cause becomes a JobCancellationException referring to
        // this job.
        if (isCancelled) return
        cancelInternal(cause ?: JobCancellationException(cancellationExceptionMessage(), null, this))
    }

    /**
     * Cancels delegate with the converted exception first, then hands the same exception to L.
     */
    override fun cancelInternal(cause: Throwable) {
        val exception = cause.toCancellationException()
        delegate.cancel(exception)
        L(exception)
    }

    override fun close(cause: Throwable?): Boolean = delegate.close(cause)

    override fun iterator(): ChannelIterator<E> {
        return delegate.iterator()
    }

    override fun poll(): E? {
        return delegate.poll()
    }

    override val isClosedForSend: Boolean
        get() = delegate.isClosedForSend

    override fun invokeOnClose(handler: (Throwable?) -> Unit) {
        delegate.invokeOnClose(handler)
    }

    override suspend fun send(element: E) {
        return delegate.send(element)
    }

    override suspend fun receive(): E {
        return delegate.receive()
    }

    override fun trySend(element: E): ChannelResult<Unit> {
        return delegate.trySend(element)
    }
}
