package sequence

/**
 * Scope that yields values to an [Iterator] being built from a coroutine.
 */
internal abstract class SequenceBuilder<in T> {
    /**
     * Yields a value to the [Iterator] being built.
     *
     * @param value the value to yield.
     */
    public abstract suspend fun yieldValue(value: T)

    /**
     * Yields all values from the [elements] to the [Iterator] being built.
     *
     * @param elements the [Sequence] which the values should be taken from and yielded.
     */
    public suspend fun yieldAll(elements: Sequence<T>) = yieldAllIterator(elements.iterator())

    /**
     * Yields all values from the [iterator] to the [Iterator] being built.
     *
     * @param iterator the [Iterator] to take the values from.
     */
    abstract suspend fun yieldAllIterator(iterator: Iterator<T>)
}
