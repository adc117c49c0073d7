package sequence

/**
 * A sequence which returns the results of applying the given [transformer] function to the
 * underlying [sequence]'s elements.
 *
 * @param sequence The input data set
 * @param transformer Transforms items in the sequence
 */
class TransformingSequence<T, R>(private val sequence: Sequence<T>, private val transformer: (T) -> R) : Sequence<R> {
    /**
     * Lazy: the transformer runs once per next call, never in hasNext, and is not cached.
     */
    override fun iterator() = object : Iterator<R> {
        val iterator = sequence.iterator()
        override fun hasNext() = iterator.hasNext()
        override fun next() = transformer(iterator.next())
    }
}
