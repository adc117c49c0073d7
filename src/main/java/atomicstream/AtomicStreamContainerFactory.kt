package atomicstream

import android.content.Context
import atomic.PendingRequest
import nz.co.dorrifen.one.core.atomic.AtomicStreamContainerType

/**
 * Makes the action-card stream container a screen shows.
 */
interface AtomicStreamContainerFactory {
    fun create(type: AtomicStreamContainerType, context: Context): PendingRequest
}
