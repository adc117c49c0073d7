/*
 * Outcome of a token request: a token with its expiry interval, or failure.
 */
package nz.co.dorrifen.one.core.atomic.internal

sealed class AccessTokenResult {
    data class Success(val accessToken: String, val expiryInterval: Int) : AccessTokenResult()
    object Failure : AccessTokenResult()
}
