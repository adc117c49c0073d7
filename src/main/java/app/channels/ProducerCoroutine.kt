/*
 * Producer job over a channel: it links to the parent Job on construction, and cancelling the job
 * cancels the channel.
 */
package app.channels

import app.coroutines.CoroutineExceptionHandling
import app.coroutines.DebugStrings
import app.coroutines.Exceptions
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

internal open class ProducerCoroutine<E>(
    parentContext: CoroutineContext,
    delegate: Channel<E>,
    active: Boolean,
) : ChannelCoroutine<E>(
    parentContext = parentContext,
    delegate = delegate,
    initParentJob = false,
    active = active
), ProducerScope<E> {

    init {
        // The superclass is told not to link a parent, so the Job from parentContext, possibly
        // null, is linked here.
        initParentJob(parentContext[Job])
    }

    override fun onCancelling(cause: Throwable?) {
        // A non-cancellation cause is wrapped in a CancellationException naming this class; a null
        // cause stays null.
        val cause = if (cause != null) {
            (cause as? CancellationException) ?: Exceptions.cancellationException("${DebugStrings.classSimpleName(this)} was cancelled", cause)
        } else {
            null
        }
        delegate.cancel(cause)
    }
    /**
     * Reports the failure through CoroutineExceptionHandling and returns true to mark it handled.
     */
    override fun handleJobException(exception: Throwable): Boolean {
        CoroutineExceptionHandling.handleCoroutineException(context, exception)
        return true
    }
}
