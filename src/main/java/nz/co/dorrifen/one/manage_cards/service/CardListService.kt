/*
 * Turns card-list and OPC requests into typed results. Each public suspend method sends one
 * request to a fixed path through the NetworkAdapter and hands the NetworkResult to a private
 * mapper. The mapper checks the status first. A 2xx body is parsed with the shared Gson and
 * wrapped as a success; a parse error or any other status becomes the shared failure value; 401 or
 * 403 throws DorrifenError.
 */
package nz.co.dorrifen.one.manage_cards.service

import com.google.gson.Gson
import app.logging.AppLogger
import app.networking.Endpoint
import nz.co.dorrifen.core.networking.EndpointType
import nz.co.dorrifen.core.networking.NetworkAdapter
import nz.co.dorrifen.core.networking.NetworkResult
import nz.co.dorrifen.core.networking.RequestBody
import nz.co.dorrifen.one.manage_cards.service.dto.CardListRequestDTO
import nz.co.dorrifen.one.manage_cards.service.dto.CardListResponseDTO
import nz.co.dorrifen.one.manage_cards.service.dto.CardListResult
import nz.co.dorrifen.one.manage_cards.service.dto.Failure
import nz.co.dorrifen.one.manage_cards.service.dto.OpcFailure
import nz.co.dorrifen.one.manage_cards.service.dto.OpcRequestDTO
import nz.co.dorrifen.one.manage_cards.service.dto.OpcResponseDTO
import nz.co.dorrifen.one.manage_cards.service.dto.OpcResult
import nz.co.dorrifen.one.manage_cards.service.dto.OpcSuccess
import nz.co.dorrifen.one.manage_cards.service.dto.Success
import nz.co.dorrifen.one.service.exception.DorrifenError

class CardListService(
    private val networkAdapter: NetworkAdapter,
    private val gson: Gson
) {
    companion object {
        /**
         * Every failing path returns these same values, so the result alone cannot tell a caller
         * whether JSON parsing, the status code or the transport failed.
         */
        private val defaultFailure = Failure
        private val defaultOpcFailure = OpcFailure
        /**
         * The range is inclusive, so 200 and 299 count as success while 300 falls to the else
         * branch.
         */
        private val successCodeRange = 200..299
    }

    private val tag = CardListService::class.java.simpleName

    private fun logMessage(msg: String) {
        AppLogger.logInfo(tag, msg)
    }

    /**
     * Returns a CardListResult for every input except a 401 or 403 status, which throws instead.
     */
    private fun toCardListResult(apiResult: NetworkResult): CardListResult {
        return when (apiResult) {
            is NetworkResult.Success -> {
                val statusCode = apiResult.code
                // This is a lambda so that the body is parsed only after the status is found to be
                // in successCodeRange.
                val remoteCall: () -> CardListResult = {
                    try {
                        // If Gson returns null, for example for a null body, reading dto.data
                        // throws here, and the catch turns that into Failure just like malformed
                        // JSON.
                        val dto = gson.fromJson(apiResult.body, CardListResponseDTO::class.java)
                        Success(dto.data)
                    } catch (ex: Exception) {
                        logMessage("JSONException: ${ex.message}")
                        defaultFailure
                    }
                }
                when (statusCode) {
                    in successCodeRange -> remoteCall()
                    // This throws instead of returning a Failure, so callers must catch
                    // DorrifenError to reach the logout path. The throw sits outside the try above,
                    // so it is never swallowed into a Failure.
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
     * Uses the same status rules as toCardListResult but parses OpcResponseDTO into OpcSuccess,
     * and falls back to OpcFailure.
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

    suspend fun getCardsList(): CardListResult {
        val response = networkAdapter.execute(Endpoint("/wone/v1/cards/list", EndpointType.MICROSERVICE))
        return toCardListResult(response)
    }

    /**
     * Uses the same path as the no-argument overload but serialises dto with the shared Gson and
     * sends it as a raw body.
     */
    suspend fun getCardsList(dto: CardListRequestDTO): CardListResult {
        val response = networkAdapter.execute(Endpoint("/wone/v1/cards/list", EndpointType.MICROSERVICE), RequestBody.Raw(gson.toJson(dto)))
        return toCardListResult(response)
    }

    /**
     * Sends dto as a raw JSON body to the googlepay path, and a 401 or 403 reply comes back as a
     * thrown DorrifenError rather than OpcFailure.
     */
    suspend fun getOpcDetails(dto: OpcRequestDTO): OpcResult {
        val response = networkAdapter.execute(Endpoint("/wone/v1/cards/googlepay", EndpointType.MICROSERVICE), RequestBody.Raw(gson.toJson(dto)))
        return toOpcResult(response)
    }
}
