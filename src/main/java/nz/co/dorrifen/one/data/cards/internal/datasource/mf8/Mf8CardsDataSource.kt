/*
 * Calls the MF8 sold-product adapter through the network adapter to list cards or change a card's
 * status, and maps each reply to a CallResult. Status changes go from blockCard or maintainCard to
 * a request DTO, whose JSON is sent as the params value and whose reply is decoded. getCards
 * decodes the card list and, if that fails, tries the common error body, so that a no-content
 * error yields an empty card list.
 */
package nz.co.dorrifen.one.data.cards.internal.datasource.mf8

import app.networking.Endpoint as EndpointDefinition
import app.networking.Mf8CommonErrorResponseDto as CommonErrorResponse
import app.networking.isNoContent
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import nz.co.dorrifen.core.networking.EndpointType
import nz.co.dorrifen.core.networking.NetworkAdapter
import nz.co.dorrifen.core.networking.NetworkResult as ResponseResult
import nz.co.dorrifen.core.networking.RequestBody
import nz.co.dorrifen.one.data.cards.internal.api.dto.mf8.Mf8CardsDto
import nz.co.dorrifen.one.data.cards.internal.api.dto.mf8.Mf8MaintainCards
import nz.co.dorrifen.one.data.cards.internal.datasource.mf8.CallResult.Failure
import nz.co.dorrifen.one.data.cards.internal.datasource.mf8.CallResult.Success

internal class Mf8CardsDataSource(
    private val networkAdapter: NetworkAdapter,
    private val json: Json,
) {

    private fun ResponseResult.Success.isFailedStatus(): Boolean {
        // A 404 or 500 that arrives as a network Success counts as failed here.
        return code !in 200..299
    }

    private suspend fun mf8MaintainCardsRequest(requestDto: Mf8MaintainCards.Mf8MaintainCardsRequestDto): CallResult<Mf8MaintainCards.Mf8MaintainCardsResponseDto> {
        val endpoint = EndpointDefinition(
            path = "/mfp/api/adapters/soldProductAdapter/PUT_MaintainCards",
            type = EndpointType.MF8,
        )
        val response = networkAdapter.execute(endpoint, requestDto.asRequestBody())
        return if (response is ResponseResult.Success) {
            // Decoding errors are not caught in this method; maintainCard's runCatching turns them
            // into Failure.
            if (response.isFailedStatus()) Failure else Success(
                json.decodeFromString(
                    Mf8MaintainCards.Mf8MaintainCardsResponseDto.serializer(),
                    response.body))
        } else {
            Failure
        }
    }

    private fun Mf8MaintainCards.Mf8MaintainCardsRequestDto.asRequestBody(): RequestBody.Request {
        val requestDtoJson = json.encodeToString(Mf8MaintainCards.Mf8MaintainCardsRequestDto.serializer(), this)
        // The encoded DTO is wrapped in square brackets, so params holds one string that is a
        // one-element JSON array.
        return RequestBody.Request(mapOf("params" to listOf("[$requestDtoJson]")))
    }

    internal suspend fun blockCard(
        cardKey: String,
        shouldBlock: Boolean,
    ): CallResult<Mf8MaintainCards.Mf8MaintainCardsResponseDto> {
        // A true flag sends TemporarilyBlock and a false flag sends RemoveTemporarilyBlock.
        val action = if (shouldBlock) {
            Mf8MaintainCards.CardStatusAction.TemporarilyBlock
        } else {
            Mf8MaintainCards.CardStatusAction.RemoveTemporarilyBlock
        }
        return maintainCard(cardKey, action)
    }

    /**
     * Sends one PUT_MaintainCards action (block, unblock, or a lost, stolen or damaged report) for
     * the card.
     */
    internal suspend fun maintainCard(
        cardKey: String,
        action: Mf8MaintainCards.CardStatusAction,
    ): CallResult<Mf8MaintainCards.Mf8MaintainCardsResponseDto> {
        val dto = Mf8MaintainCards.getMf8MaintainCardsRequestDto(cardKey, action)
        // runCatching turns any throwable from the request or from decoding into Failure, so
        // callers get a CallResult instead of an exception.
        return runCatching { mf8MaintainCardsRequest(dto) }.getOrElse { Failure }
    }

    suspend fun getCards(): CallResult<Mf8CardsDto> {
        val endpoint = EndpointDefinition(
            path = "/mfp/api/adapters/soldProductAdapter/GET_ListCards",
            type = EndpointType.MF8,
        )
        // Listing takes no arguments, so params is the plain string "[]" rather than a list as in
        // maintain requests.
        val response = networkAdapter.execute(endpoint, RequestBody.Request(mapOf("params" to "[]")))

        return if (response is ResponseResult.Success) {
            try {
                Success(json.decodeFromString(Mf8CardsDto.serializer(), response.body))
            } catch (e: Exception) {
                // Fall back to an error body; a no-content error means there are no cards
                try {
                    val errorDto = json.decodeFromString(
                        CommonErrorResponse.serializer().nullable,
                        response.body)
                    // A null error body or one that is not no-content gives Failure, and only a
                    // no-content error becomes an empty card list.
                    if (errorDto?.isNoContent() == true) {
                        Success(
                            Mf8CardsDto(Mf8CardsDto.PartyCardRelationRecord(emptyList())))
                    } else {
                        Failure
                    }
                } catch (err: Exception) {
                    // A body that parses as neither a card list nor an error body gives Failure.
                    Failure
                }
            }
        } else {
            // Non-Success network results give Failure; unlike maintain requests, the status code
            // of a Success is not checked here.
            Failure
        }
    }
}
