/*
 * Allows a single iterator call: the first atomically takes the wrapped sequence and clears it, so
 * any later call, even a concurrent one, throws IllegalStateException.
 */
package sequence

import java.util.concurrent.atomic.AtomicReference

/**
 * Sequence that ensures iteration happens only once.
 */
class OnceSequence<T>(sequence: Sequence<T>) : Sequence<T> {
    private val sequenceRef = AtomicReference(sequence)

    override fun iterator(): Iterator<T> {
        val sequence = sequenceRef.getAndSet(null) ?: throw IllegalStateException("This sequence can be consumed only once.")
        return sequence.iterator()
    }
}
