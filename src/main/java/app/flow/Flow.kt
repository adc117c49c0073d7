package app.flow

/**
 * A stream of values that is consumed by passing a [FlowCollector] to [collect].
 */
interface Flow<out T> {
    /**
     * Suspends while values are delivered to the given collector's emit.
     */
    suspend fun collect(collector: FlowCollector<T>)
}
