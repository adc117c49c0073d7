/*
 * Fetches the card collection and OPC details through the NetworkAdapter and maps each reply to a
 * typed result. Each public method builds one request and passes the NetworkResult to a private
 * mapper. The mapper parses 2xx bodies with the shared Gson, returns a fixed failure value for
 * other statuses or parse errors, and throws DorrifenError on 401 or 403.
 */
package nz.co.dorrifen.one.manage_cards.service

import com.google.gson.Gson
import app.logging.AppLogger
import app.networking.Endpoint
import nz.co.dorrifen.core.networking.EndpointType
import nz.co.dorrifen.core.networking.NetworkAdapter
import nz.co.dorrifen.core.networking.NetworkResult
import nz.co.dorrifen.core.networking.RequestBody
import nz.co.dorrifen.one.manage_cards.service.dto.CardsResponseDTO
import nz.co.dorrifen.one.manage_cards.service.dto.CardsResult
import nz.co.dorrifen.one.manage_cards.service.dto.FailureV2
import nz.co.dorrifen.one.manage_cards.service.dto.OpcFailure
import nz.co.dorrifen.one.manage_cards.service.dto.OpcRequestDTO
import nz.co.dorrifen.one.manage_cards.service.dto.OpcResponseDTO
import nz.co.dorrifen.one.manage_cards.service.dto.OpcResult
import nz.co.dorrifen.one.manage_cards.service.dto.OpcSuccess
import nz.co.dorrifen.one.manage_cards.service.dto.SuccessV2
import nz.co.dorrifen.one.service.exception.DorrifenError

class CardListServiceV2(
    private val networkAdapter: NetworkAdapter,
    private val gson: Gson
) {
    companion object {
        /**
         * FailureV2 for cards and OpcFailure for OPC are the only failure values returned, so
         * callers get no detail about the cause.
         */
        private val defaultFailure = FailureV2
        private val defaultOpcFailure = OpcFailure
        private val successCodeRange = 200..299
    }

    /**
     * This fixed string equals CardListService's simple name, so log lines from both services
     * share one tag.
     */
    private val tag = "CardListService"

    private fun logMessage(msg: String) {
        AppLogger.logInfo(tag, msg)
    }

    /**
     * A 2xx status parses CardsResponseDTO into SuccessV2, 401 or 403 throws, and anything else,
     * such as 300 or 500, yields FailureV2.
     */
    private fun toCardsResult(apiResult: NetworkResult): CardsResult {
        return when (apiResult) {
            is NetworkResult.Success -> {
                val statusCode = apiResult.code
                // Deferred so parsing only runs after the status check passes.
                val remoteCall: () -> CardsResult = {
                    try {
                        // Any exception from parsing, or from reading data when Gson returns null,
                        // is caught and returned as FailureV2, so a malformed 200 reply never
                        // throws.
                        val dto = gson.fromJson(apiResult.body, CardsResponseDTO::class.java)
                        SuccessV2(dto.data)
                    } catch (ex: Exception) {
                        logMessage("JSONException: ${ex.message}")
                        defaultFailure
                    }
                }
                when (statusCode) {
                    in successCodeRange -> remoteCall()
                    // Callers must handle DorrifenError, because a 401 or 403 never comes back as
                    // FailureV2.
                    401, 403 -> {
                        logMessage("Security Error: $statusCode")
                        throw DorrifenError(DorrifenError.ErrorType.SEVERE_ERROR_LOGOUT_REQUIRED)
                    }
                    else -> {
                        logMessage("ApiResponseError: $statusCode")
                        defaultFailure
                    }
                }
            }
            is NetworkResult.Failure -> {
                logMessage("ApiResult = ${apiResult::class}")
                defaultFailure
            }
        }
    }

    /**
     * Uses the same mapping as toCardsResult but with OpcResponseDTO, OpcSuccess and OpcFailure,
     * and 401 or 403 still throw.
     */
    private fun toOpcResult(apiResult: NetworkResult): OpcResult {
        return when (apiResult) {
            is NetworkResult.Success -> {
                val statusCode = apiResult.code
                val remoteCall: () -> OpcResult = {
                    try {
                        val dto = gson.fromJson(apiResult.body, OpcResponseDTO::class.java)
                        OpcSuccess(dto.data)
                    } catch (ex: Exception) {
                        logMessage("JSONException: ${ex.message}")
                        defaultOpcFailure
                    }
                }
                when (statusCode) {
                    in successCodeRange -> remoteCall()
                    401, 403 -> {
                        logMessage("Security Error: $statusCode")
                        throw DorrifenError(DorrifenError.ErrorType.SEVERE_ERROR_LOGOUT_REQUIRED)
                    }
                    else -> {
                        logMessage("ApiResponseError: $statusCode")
                        defaultOpcFailure
                    }
                }
            }
            is NetworkResult.Failure -> {
                logMessage("ApiResult = ${apiResult::class}")
                defaultOpcFailure
            }
        }
    }

    /**
     * A GET with no query parameters, through the MobileFirst SDK (which adds its access token), so
     * any filtering has to happen in the caller.
     */
    suspend fun getCards(): CardsResult {
        // No request body is attached, and the adapter's outcome goes directly to toCardsResult.
        val response = networkAdapter.execute(Endpoint("/wone/v1/cards", EndpointType.MICROSERVICE))
        return toCardsResult(response)
    }

    /**
     * Serialises dto with the shared Gson as a raw body to the googlepay path and maps the reply
     * with toOpcResult.
     */
    suspend fun getOpcDetails(dto: OpcRequestDTO): OpcResult {
        val response = networkAdapter.execute(Endpoint("/wone/v1/cards/googlepay", EndpointType.MICROSERVICE), RequestBody.Raw(gson.toJson(dto)))
        return toOpcResult(response)
    }
}
