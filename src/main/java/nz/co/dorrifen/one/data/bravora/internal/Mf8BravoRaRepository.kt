/*
 * Fetches the bank's account offers from the MF8 adapter and turns each decoded offer into an
 * AccountOffer. Offers keep the response's order, with no merging by account number. A failed
 * call, a status outside 2xx or a body that fails to decode gives Error.
 */
package nz.co.dorrifen.one.data.bravora.internal

import app.account.AccountOffer
import app.bravora.BravoRaResult
import app.networking.Endpoint
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import nz.co.dorrifen.core.networking.EndpointType
import nz.co.dorrifen.core.networking.NetworkAdapter
import nz.co.dorrifen.core.networking.NetworkResult
import nz.co.dorrifen.core.networking.RequestBody.Request

/**
 * The offers the bank has for the customer's accounts, one per account number.
 */
class Mf8BravoRaRepository(
    private val networkAdapter: NetworkAdapter,
    private val json: Json
) {

    /**
     * offers defaults to empty, so a body without that key decodes to no offers rather than
     * failing.
     */
    @Serializable
    private data class OffersResponseDto(val offers: List<OfferDto> = emptyList())

    @Serializable
    private data class OfferDto(val accountNumber: String, val offerDescription: String)

    suspend fun fetchBravoRa(): BravoRaResult {
        val endpoint = Endpoint("/mfp/api/adapters/customerAdapter/GET_AccountOffers", EndpointType.MF8)
        /**
         * The adapter is sent an empty JSON array as its single parameter.
         */
        val result = networkAdapter.execute(endpoint, Request(mapOf("params" to listOf("[ ]"))))
        if (result !is NetworkResult.Success || result.code !in 200..299) {
            return BravoRaResult.Error
        }
        return try {
            val offers = json.decodeFromString<OffersResponseDto>(result.body).offers
            BravoRaResult.Success(offers.map { AccountOffer(it.accountNumber, it.offerDescription) })
        } catch (e: Exception) {
            BravoRaResult.Error
        }
    }
}
