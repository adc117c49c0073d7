/*
 * Fetches an access token by sending an empty raw body to a fixed microservice endpoint through
 * the network adapter, then decodes the response text as a TokenResponse. Any non-success network
 * result, or any exception while decoding, becomes AccessTokenResult.Failure, so callers only ever
 * see those two outcomes.
 */
package nz.co.dorrifen.one.core.atomic.internal

import app.networking.Endpoint as EndpointDefinition
import nz.co.dorrifen.core.networking.RequestBody as EndpointBody
import nz.co.dorrifen.core.networking.EndpointType
import nz.co.dorrifen.core.networking.NetworkAdapter
import nz.co.dorrifen.core.networking.NetworkResult
import rg.TokenResponse
import kotlinx.serialization.json.Json as Json2

class AtomicAccessTokenService(private val networkAdapter: NetworkAdapter, private val json: Json2) {

    /**
     * Returns Success only when the call succeeds and the body decodes. Otherwise it prints the
     * stack trace of any decode error and returns Failure.
     */
    suspend fun getAccessToken(): AccessTokenResult {
        val endpointDefinition = EndpointDefinition("/wone/v1/atomic/token", EndpointType.MICROSERVICE)
        val endpointBody = EndpointBody.Raw("")

        val result = networkAdapter.execute(endpointDefinition, endpointBody)

        if (result is NetworkResult.Success) {
            try {
                val cachedResponse = decodeTokenResponse(result.body)
                return AccessTokenResult.Success(cachedResponse.accessToken, cachedResponse.expiryInterval)
            } catch (inner: Exception) {
                inner.printStackTrace()
            }
        }
        return AccessTokenResult.Failure
    }

    private fun decodeTokenResponse(body: String): TokenResponse {
        // The serializers module is read before every decode, not once per service.
        json.serializersModule
        return json.decodeFromString(TokenResponse.serializer(), body)
    }
}
