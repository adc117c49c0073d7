package sequence

import java.util.NoSuchElementException

/**
 * A sequence that returns values from the underlying [sequence] as long as they match the
 * specified [predicate]; it ends at the first element that does not match.
 */
class FilteringSequence<T>(
        private val sequence: Sequence<T>,

        /** Elements are returned while this returns true */
        private val predicate: (T) -> Boolean
) : Sequence<T> {

    /**
     * Once state is 0 it never goes back to -1, so matching elements after the first failure are
     * never returned.
     */
    override fun iterator(): Iterator<T> = object: Iterator<T> {
        val iterator = sequence.iterator()

        // -1 for unknown, 0 for done, 1 for continue
        var state = -1
        var nextValue: T? = null

        // Reads exactly one source element per step, so the first failing element is consumed and
        // dropped.
        private fun computeNext() {
            if (iterator.hasNext()) {
                val next = iterator.next()
                if (predicate(next)) {
                    nextValue = next
                    state = 1
                    return
                }
            }
            state = 0
        }

        override fun hasNext(): Boolean {
            if (state == -1)
                computeNext()
            return state == 1
        }

        override fun next(): T {
            if (state == -1)
                computeNext()
            if (state == 0)
                throw NoSuchElementException()

            val result = nextValue as T
            nextValue = null
            state = -1
            return result
        }
    }
}
