package app.flow

/**
 * A [Flow] whose [collect] never returns normally.
 */
interface SharedFlow<out T> : Flow<T> {
    /**
     * The return type is Nothing, so collect can only end by throwing, for example on
     * cancellation.
     */
    override suspend fun collect(collector: FlowCollector<T>): Nothing
}
