package app.flow

/**
 * A [SharedFlow] that is also a [FlowCollector] that can [emit][FlowCollector.emit] values into
 * the flow.
 */
interface MutableSharedFlow<T> : SharedFlow<T>, FlowCollector<T> {

    /**
     * The number of subscribers.
     */
    val subscriptionCount: StateFlow<Int>

    /**
     * Resets the replay cache of this shared flow.
     */
    fun resetReplayCache()

    /**
     * Tries to emit a [value] to this shared flow without suspending. It returns `true` if the
     * value was emitted successfully.
     */
    fun tryEmit(value: T): Boolean

    /**
     * Suspending counterpart of tryEmit. Where tryEmit reports failure with false, this can
     * suspend instead.
     */
    override suspend fun emit(value: T)
}
