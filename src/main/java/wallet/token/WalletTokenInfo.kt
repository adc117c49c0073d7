/*
 * Immutable record of one wallet token, with provider, network and state as integer codes.
 */
package wallet.token

data class WalletTokenInfo (
    val issuerTokenId: String,
    val issuerName: String,
    val fpanLastFour: String,
    val dpanLastFour: String,
    val tokenServiceProvider: Int,
    val network: Int,
    val tokenState: Int,
    val isDefaultToken: Boolean,
    val portfolioName: String
)
