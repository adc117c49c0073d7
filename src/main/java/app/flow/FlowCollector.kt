package app.flow

/**
 * Receives a flow's values; emit suspends, so delivery can wait on the collector.
 */
interface FlowCollector<in T> {
    /**
     * @param value A value emitted from the flow.
     */
    suspend fun emit(value: T)
}
