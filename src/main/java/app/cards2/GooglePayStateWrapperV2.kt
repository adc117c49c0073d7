/*
 * Pairs a Google Pay state with an optional token reference id, which defaults to null.
 */
package app.cards2

import nz.co.dorrifen.one.manage_cards.model.GooglePayStateV2

data class GooglePayStateWrapperV2(val googlePayStateV2: GooglePayStateV2, val digitalTokenReferenceId: String? = null)
