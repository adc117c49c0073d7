/*
 * Bundles the opc, fpan, expiry date and name strings with an OpcBillingMapper as one immutable
 * value.
 */
package app.cards2

import wallet.token.OpcBillingMapper

data class OpcModel(
    val opc: String,
    val fpan: String,
    val expiryDate: String,
    val name: String,
    val userAddressInfo: OpcBillingMapper,
)
