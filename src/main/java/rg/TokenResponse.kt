package rg

import kotlinx.serialization.Serializable

/**
 * The action-card platform's token as the bank hands it out: the token and its lifetime in
 * seconds.
 */
@Serializable
data class TokenResponse(val accessToken: String, val expiryInterval: Int)
