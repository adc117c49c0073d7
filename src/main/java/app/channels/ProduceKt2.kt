/*
 * Launches a producer coroutine over a new channel of the requested capacity and returns that
 * coroutine as a SendChannel.
 */
package app.channels

import coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineContextKt
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.SendChannel

fun <E> CoroutineScope.produce(
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = 0,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    onCompletion: ((Throwable?) -> Unit)? = null,
    block: suspend ProducerScope<E>.() -> Unit
): SendChannel<E> {
    val newContext = CoroutineContextKt.newCoroutineContext(this, context)
    val channel = Channel<E>(capacity)
    // Lazy starts use ActorCoroutine, whose body begins on its first send, trySend, close or
    // start; other modes get an already active ProducerCoroutine.
    val coroutine = if (start.isLazy) {
        ActorCoroutine(newContext, channel, block)
    } else {
        ProducerCoroutine(
            parentContext = newContext,
            delegate = channel,
            active = true
        )
    }
    // Registered before starting, so the callback is attached before the body can complete.
    if (onCompletion != null) coroutine.invokeOnCompletion(onCompletion)
    coroutine.start(start, coroutine, block)
    return coroutine
}
