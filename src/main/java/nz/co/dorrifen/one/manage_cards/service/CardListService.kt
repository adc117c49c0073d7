package nz.co.dorrifen.one.manage_cards.service

import com.google.gson.Gson
import apiconnect.AuthorizedApiRequester
import app.logging.AppLogger
import nz.co.dorrifen.one.infrastructure.api.ApiHeaderProvider
import nz.co.dorrifen.one.infrastructure.api.ApiResult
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
import http.ApiRequest

/**
 * Wraps the card-list and Google Pay calls in authorized requests and maps each reply to a typed
 * result. Only 401 and 403 escape as exceptions; every other outcome becomes a Failure value.
 */
class CardListService(
    private val apiConnectRequester: AuthorizedApiRequester,
    private val apiHeaderProvider: ApiHeaderProvider,
    private val gson: Gson
) {
    companion object {
        private val defaultFailure = Failure
        private val defaultOpcFailure = OpcFailure
        private val successCodeRange = 200..299
    }

    private val tag = CardListService::class.java.simpleName

    private fun logMessage(msg: String) {
        AppLogger.logInfo(tag, msg)
    }

    /**
     * The mapping runs in this order: status class first, then body parsing. The body is parsed
     * only for 2xx replies, so an error body that is not valid JSON never reaches Gson.
     */
    private fun toCardListResult(apiResult: ApiResult): CardListResult {
        return when (apiResult) {
            is ApiResult.AsyncApiResult -> {
                val statusCode = apiResult.response.statusCode
                val remoteCall: () -> CardListResult = {
                    try {
                        // Gson returns null for an empty body, so dto.data throws a
                        // NullPointerException here. The catch turns that into a Failure, the same
                        // as malformed JSON.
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
                        logMessage("Security Error: ${apiResult.response.statusCode}")
                        throw DorrifenError(DorrifenError.ErrorType.SEVERE_ERROR_LOGOUT_REQUIRED)
                    }
                    else -> {
                        // Any code outside 200..299 lands here, 1xx and 3xx included, as does any
                        // code other than 401 or 403.
                        logMessage("ApiResponseError: ${apiResult.response.statusCode} - ${apiResult.response.statusMessage}")
                        defaultFailure
                    }
                }
            }
            else -> {
                // Only NetworkFailure carries an exception, so other non-async results log just
                // their class name.
                val message =
                    if (apiResult is ApiResult.NetworkFailure) " - ${apiResult.exception.message}" else ""
                logMessage("ApiResult = ${apiResult::class}$message")
                defaultFailure
            }
        }
    }

    /**
     * Same status handling as toCardListResult, but the body is parsed as OpcResponseDTO and the
     * results are the Opc variants.
     */
    private fun toOpcResult(apiResult: ApiResult): OpcResult {
        return when (apiResult) {
            is ApiResult.AsyncApiResult -> {
                val statusCode = apiResult.response.statusCode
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
                        logMessage("Security Error: ${apiResult.response.statusCode}")
                        throw DorrifenError(DorrifenError.ErrorType.SEVERE_ERROR_LOGOUT_REQUIRED)
                    }
                    else -> {
                        logMessage("ApiResponseError: ${apiResult.response.statusCode} - ${apiResult.response.statusMessage}")
                        defaultOpcFailure
                    }
                }
            }
            else -> {
                val message =
                    if (apiResult is ApiResult.NetworkFailure) " - ${apiResult.exception.message}" else ""
                logMessage("ApiResult = ${apiResult::class}$message")
                defaultOpcFailure
            }
        }
    }

    /**
     * GET and the POST overload below share one URL; the HTTP method is the only routing
     * difference.
     */
    suspend fun getCardsList(): CardListResult {
        val baseUrl = apiHeaderProvider.baseUrl()
        val url = "$baseUrl/wone/v1/cards/list"
        val apiRequest = ApiRequest.create(url)
        val method = "GET"
        val jsonRequest = ""
        val headers = emptyMap<String, String>()
        val requestBody: String = gson.toJson(jsonRequest)
        val response: ApiResult =
            apiConnectRequester.requestAuthorized(apiRequest, method, headers, requestBody)
        return toCardListResult(response)
    }

    /**
     * The dto is serialized as the JSON request body.
     */
    suspend fun getCardsList(dto: CardListRequestDTO): CardListResult {
        val baseUrl = apiHeaderProvider.baseUrl()
        val url = "$baseUrl/wone/v1/cards/list"
        val apiRequest = ApiRequest.create(url)
        val method = "POST"
        val jsonRequest = dto
        val headers = emptyMap<String, String>()
        val requestBody: String = gson.toJson(jsonRequest)
        val response: ApiResult =
            apiConnectRequester.requestAuthorized(apiRequest, method, headers, requestBody)
        return toCardListResult(response)
    }

    suspend fun getOpcDetails(dto: OpcRequestDTO): OpcResult {
        val baseUrl = apiHeaderProvider.baseUrl()
        val url = "$baseUrl/wone/v1/cards/googlepay"
        val apiRequest = ApiRequest.create(url)
        val method = "POST"
        val jsonRequest = dto
        val headers = emptyMap<String, String>()
        val requestBody: String = gson.toJson(jsonRequest)
        val response: ApiResult =
            apiConnectRequester.requestAuthorized(apiRequest, method, headers, requestBody)
        return toOpcResult(response)
    }
}
