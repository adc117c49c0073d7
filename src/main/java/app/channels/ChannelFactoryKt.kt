/*
 * Maps a capacity and overflow policy to a concrete channel: SUSPEND usually gives a
 * BufferedChannel and drop policies a ConflatedBufferedChannel. The special capacities override
 * this, and onUndeliveredElement is passed to every channel built.
 */
package app.channels

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.ConflatedBufferedChannel

public fun <E> Channel(
    capacity: Int = 0,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
    onUndeliveredElement: ((E) -> Unit)? = null
): Channel<E> =
    // capacities 0, -1, -2 and Int.MAX_VALUE select special channel kinds
    when (capacity) {
        0 -> {
            // With SUSPEND this is a bufferless channel; a drop policy gets a one-slot conflated
            // channel instead.
            if (onBufferOverflow == BufferOverflow.SUSPEND)
                BufferedChannel(0, onUndeliveredElement)
            else
                ConflatedBufferedChannel(1, onBufferOverflow, onUndeliveredElement)

        }

        -1 -> {
            // Only the default policy is accepted; any other throws IllegalArgumentException
            // before the DROP_OLDEST channel is built.
            require(onBufferOverflow == BufferOverflow.SUSPEND) {
                "CONFLATED capacity cannot be used with non-default onBufferOverflow"
            }
            ConflatedBufferedChannel(1, BufferOverflow.DROP_OLDEST, onUndeliveredElement)
        }

        -2 -> {
            // With SUSPEND the buffer size is Channel.defaultBuffer; otherwise a one-slot
            // conflated channel is built.
            if (onBufferOverflow == BufferOverflow.SUSPEND)
                BufferedChannel(Channel.defaultBuffer, onUndeliveredElement)
            else
                ConflatedBufferedChannel(1, onBufferOverflow, onUndeliveredElement)
        }

        Int.MAX_VALUE -> BufferedChannel(Int.MAX_VALUE, onUndeliveredElement) // ignores onBufferOverflow
        else ->
            when (onBufferOverflow) {
                // Example: capacity 10 with SUSPEND gives a ten-slot BufferedChannel; with
                // DROP_LATEST, a ten-slot ConflatedBufferedChannel.
                BufferOverflow.SUSPEND -> BufferedChannel(capacity, onUndeliveredElement)
                else -> ConflatedBufferedChannel(capacity, onBufferOverflow, onUndeliveredElement)
            }
    }
