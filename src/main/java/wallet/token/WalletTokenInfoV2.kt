/*
 * Slimmer token record whose state is a typed GooglePayStateV2 value.
 */
package wallet.token

import nz.co.dorrifen.one.manage_cards.model.GooglePayStateV2

data class WalletTokenInfoV2(
    val issuerTokenId: String,
    val fpanLastFour: String,
    val tokenState: GooglePayStateV2
)
