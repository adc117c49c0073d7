/*
 * Fetches the card list from the microservice endpoint and decodes the body into
 * MicroServiceCardsDto. Every outcome comes back as a CardsResult2 value: a network failure, a
 * non-success response or a decode failure gives ErrorResult, so callers never need to catch here.
 */
package nz.co.dorrifen.one.data.cards.internal.datasource.microservice

import app.networking.Endpoint as EndpointDefinition
import nz.co.dorrifen.core.networking.EndpointType
import nz.co.dorrifen.core.networking.NetworkAdapter
import nz.co.dorrifen.core.networking.NetworkResult as NetworkResponse
import nz.co.dorrifen.one.data.cards.internal.api.dto.microservice.MicroServiceCardsDto
import kotlinx.serialization.json.Json as Json2

internal class MicroserviceCardsDataSource(
    private val networkAdapter: NetworkAdapter,
    private val json: Json2
) {
    /**
     * Returns Success2 only when the request succeeds and the body decodes. It returns ErrorResult
     * in every other case, so the outcome depends on the network and the body.
     */
    suspend fun getCards(): CardsResult2<MicroServiceCardsDto> {
        val result = networkAdapter.execute(
            EndpointDefinition(
                path = "/wone/v1/cards",
                type = EndpointType.MICROSERVICE
            )
        )
        return when (result) {
            // Any response that fails to parse is reported as an error result
            is NetworkResponse.Success -> {
                try {
                    val raw = result.body
                    json.serializersModule
                    // The body must match the DTO's serializer. A missing required field or
                    // malformed JSON throws, and the catch below handles it.
                    val dto = json.decodeFromString(MicroServiceCardsDto.serializer(), raw)
                    CardsResult2.Success2(dto)
                } catch (exception: Exception) {
                    CardsResult2.ErrorResult
                }
            }

            else -> {
                // Any non-Success network result carries no body, so it maps directly to an error.
                CardsResult2.ErrorResult
            }
        }
    }
}
