/*
 * Combines the send and receive sides; the companion holds the default buffer size.
 */
package app.channels

import app.strings.StringOps
import kotlinx.coroutines.channels.SendChannel

public interface Channel<E> : SendChannel<E>, ReceiveChannel<E> {
    companion object {
        /**
         * Computed once by StringOps.clampInt from a default of 64 and bounds 1..Int.MAX_VALUE -
         * 1.
         */
        val defaultBuffer: Int =
            StringOps.clampInt(
                name = "kotlinx.coroutines.channels.defaultBuffer",
                value = 64,
                min = 1,
                max = Int.MAX_VALUE - 1
            )
    }
}
