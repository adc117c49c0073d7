package wallet

import wallet.token.WalletTokenInfoV2

/**
 * The tokens the device's wallet holds, or why they could not be read.
 */
sealed class WalletTokenResult {
    data class Success(val tokens: List<WalletTokenInfoV2>) : WalletTokenResult()

    data class Error(val message: String) : WalletTokenResult()
}
