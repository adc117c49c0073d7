package wallet.token

import android.app.Activity
import android.content.Context
import com.google.android.gms.tapandpay.PushTokenizeRequest
import com.google.android.gms.tapandpay.TapAndPay
import nz.co.dorrifen.one.manage_cards.model.GooglePayStateV2
import wallet.WalletTokenResult

/**
 * The device's Google Pay wallet: the tokens it holds, and pushing a card into it.
 */
class GooglePayRepository(private val context: Context) {

    fun getLocalWalletTokens(): WalletTokenResult = try {
        WalletTokenResult.Success(
            TapAndPay.getClient(context).listTokens().map {
                WalletTokenInfoV2(it.issuerTokenId, it.fpanLastFour, it.tokenState.toGooglePayState())
            },
        )
    } catch (exception: Exception) {
        WalletTokenResult.Error(exception.message.orEmpty())
    }

    /**
     * Pushes the card with its one-time payment credential (OPC) to the wallet.
     */
    fun addCardToWallet(activity: Activity, opc: String, name: String, fpan: String, billing: OpcBillingMapper) {
        val request = PushTokenizeRequest(opc.toByteArray(), name, fpan.takeLast(4), billing.toUserAddress())
        TapAndPay.getClient(activity).pushTokenize(activity, request, REQUEST_CODE_PUSH_TOKENIZE)
    }

    /**
     * Finishes adding a card the wallet already knows (its token exists but is not yet active).
     */
    fun provisionCard(activity: Activity, fpan: String, cardName: String) {
        TapAndPay.getClient(activity).tokenize(activity, fpan, cardName, REQUEST_CODE_PUSH_TOKENIZE)
    }

    private fun Int.toGooglePayState() = when (this) {
        TapAndPay.TOKEN_STATE_UNTOKENIZED -> GooglePayStateV2.ADD_TO_GPAY
        TapAndPay.TOKEN_STATE_PENDING -> GooglePayStateV2.ACTIVATING
        TapAndPay.TOKEN_STATE_NEEDS_IDENTITY_VERIFICATION -> GooglePayStateV2.REQUIRE_ID
        TapAndPay.TOKEN_STATE_SUSPENDED -> GooglePayStateV2.SUSPENDED
        TapAndPay.TOKEN_STATE_ACTIVE -> GooglePayStateV2.ADDED
        else -> GooglePayStateV2.NONE
    }

    private companion object {
        const val REQUEST_CODE_PUSH_TOKENIZE = 3
    }
}
