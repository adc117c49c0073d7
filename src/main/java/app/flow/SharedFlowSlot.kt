/*
 * Holds one slot of a shared flow. Method a claims a free slot by storing the index from flow.X().
 * Method b frees the slot, clears cont and returns what flow.W gives for the old index.
 */
package app.flow

import app.flow.internal.AbstractSharedFlowSlot
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.SharedFlowImpl

internal class SharedFlowSlot : AbstractSharedFlowSlot<SharedFlowImpl<*>>() {
    @JvmField
    var index: Long = -1L // -1 if free, otherwise the allocated index

    @JvmField
    var cont: Continuation<Unit>? = null

    override fun a(flow: SharedFlowImpl<*>): Boolean {
        // A non-negative index means the slot is claimed, so a second claim returns false.
        if (index >= 0) return false // not free
        index = flow.X() // allocate
        return true
    }

    override fun b(flow: SharedFlowImpl<*>): Array<Continuation<Unit>> {
        // The old index is kept so that W still receives it after the reset.
        val index = index
        this.index = -1L // mark as free
        cont = null
        return flow.W(index)
    }
}
