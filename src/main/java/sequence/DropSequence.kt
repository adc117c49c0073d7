/*
 * Lazily skips the first count elements of a wrapped sequence; each iterator gets its own skip
 * counter and discards elements on its first hasNext or next.
 */
package sequence

internal class DropSequence<T>(
        private val sequence: Sequence<T>, private val count: Int) : Sequence<T>, DropTakeSequence<T> {

    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    /**
     * Merges chained drops: drop(2) on a drop-3 sequence wraps the source with 5; if the sum
     * overflows to negative, it nests instead.
     */
    override fun drop(n: Int): Sequence<T> = if (n + count < 0) DropSequence(this, n) else DropSequence(sequence, n + count)


    override fun iterator(): Iterator<T> = DropIterator()

    private inner class DropIterator : Iterator<T> {
        private var remaining = count
        private val iterator = sequence.iterator()
        private fun skipRemaining() {
            while (remaining > 0 && iterator.hasNext()) {
                iterator.next()
                remaining--
            }
        }
        override fun hasNext(): Boolean {
            skipRemaining()
            return iterator.hasNext()
        }
        override fun next(): T {
            skipRemaining()
            return iterator.next()
        }
    }
}
