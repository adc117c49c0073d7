// Stand-in for Google Pay's TapAndPay push-provisioning API (not served): a device wallet that holds the cards pushed to it.
package com.google.android.gms.tapandpay

import android.app.Activity
import android.content.Context
import java.util.UUID

object TapAndPay {
    const val TOKEN_STATE_UNTOKENIZED = 1
    const val TOKEN_STATE_PENDING = 2
    const val TOKEN_STATE_NEEDS_IDENTITY_VERIFICATION = 3
    const val TOKEN_STATE_SUSPENDED = 4
    const val TOKEN_STATE_ACTIVE = 5

    fun getClient(context: Context): TapAndPayClient = TapAndPayClient
}

/**
 * The wallet of this device: a pushed card becomes an active token (no wallet screen is shown), and
 * tokenizing a known token activates it.
 */
object TapAndPayClient {
    var tokens: List<TokenInfo> = emptyList()

    fun listTokens(): List<TokenInfo> = tokens

    fun pushTokenize(activity: Activity, request: PushTokenizeRequest, requestCode: Int) {
        tokens = tokens + TokenInfo(UUID.randomUUID().toString(), request.lastDigits, TapAndPay.TOKEN_STATE_ACTIVE)
    }

    fun tokenize(activity: Activity, issuerTokenId: String, displayName: String, requestCode: Int) {
        tokens = tokens.map { if (it.issuerTokenId == issuerTokenId) it.copy(tokenState = TapAndPay.TOKEN_STATE_ACTIVE) else it }
    }
}

data class TokenInfo(
    val issuerTokenId: String,
    val fpanLastFour: String,
    val tokenState: Int,
)

data class PushTokenizeRequest(
    val opaquePaymentCard: ByteArray,
    val displayName: String,
    val lastDigits: String,
    val userAddress: UserAddress,
)

data class UserAddress(
    val name: String,
    val address1: String,
    val address2: String,
    val locality: String,
    val administrativeArea: String,
    val countryCode: String,
    val postalCode: String,
    val phoneNumber: String,
)
