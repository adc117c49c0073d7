/*
 * Reference step outcome: Idle, or OnDone carrying the resulting ReferenceDetails.
 */
package nz.co.dorrifen.one.feature.payees.internal.reference

import payee.reference.ReferenceDetails

sealed class ReferenceState {
    object Idle : ReferenceState()
    data class OnDone(val referenceDetails: ReferenceDetails) : ReferenceState()
}
