/*
 * Lazily yields elements whose predicate result equals sendWhen. Each iterator reads ahead one
 * element into nextValue, with state tracking unknown, ready or done, so hasNext and next work in
 * any order.
 */
package sequence

import java.util.NoSuchElementException

class MatchFilterSequence<T: Any>(
        private val sequence: Sequence<T>,
        private val sendWhen: Boolean, /* If true, matching elements are sent, otherwise dropped */
        private val predicate: (T) -> Boolean
) : Sequence<T> {

    override fun iterator(): Iterator<T> = object: Iterator<T> {
        val iterator = sequence.iterator()

        // -1 for unknown, 0 for done, 1 for continue
        var state = -1
        var nextValue: T? = null

        // Loops past rejected elements; on exhaustion state becomes done and stays so, since
        // nothing resets it.
        private fun computeNext() {
            while (iterator.hasNext()) {
                val next = iterator.next()
                if (predicate(next) == sendWhen) {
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
            // Clearing the cache and resetting state makes the following call fetch again.
            nextValue = null
            state = -1
            return result
        }
    }
}
