package nz.co.dorrifen.one.manage_cards.service

import com.google.gson.Gson
import apiconnect.AuthorizedApiRequester
import app.logging.AppLogger
import nz.co.dorrifen.one.infrastructure.api.ApiHeaderProvider
import nz.co.dorrifen.one.infrastructure.api.ApiResult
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
import http.ApiRequest

/**
 * Parallel to CardListService, but it targets the /cards endpoint and yields CardsResult. The
 * Google Pay call is duplicated here unchanged.
 */
class CardListServiceV2(
    private val apiConnectRequester: AuthorizedApiRequester,
    private val apiHeaderProvider: ApiHeaderProvider,
    private val gson: Gson
) {
    companion object {
        private val defaultFailure = FailureV2
        private val defaultOpcFailure = OpcFailure
        private val successCodeRange = 200..299
    }

    /**
     * This tag names CardListService, so log lines from both classes share one tag.
     */
    private val tag = CardListService::class.java.simpleName

    private fun logMessage(msg: String) {
        AppLogger.logInfo(tag, msg)
    }

    /**
     * The status code decides the path before any parsing. 2xx parses the body, 401 and 403 throw,
     * and everything else returns FailureV2.
     */
    private fun toCardsResult(apiResult: ApiResult): CardsResult {
        return when (apiResult) {
            is ApiResult.AsyncApiResult -> {
                val statusCode = apiResult.response.statusCode
                // The lambda defers parsing until a 2xx status is confirmed.
                val remoteCall: () -> CardsResult = {
                    try {
                        // An empty body makes fromJson return null. The following dto.data access
                        // then throws, and the catch maps it to FailureV2.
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
                        logMessage("Security Error: ${apiResult.response.statusCode}")
                        throw DorrifenError(DorrifenError.ErrorType.SEVERE_ERROR_LOGOUT_REQUIRED)
                    }
                    else -> {
                        logMessage("ApiResponseError: ${apiResult.response.statusCode} - ${apiResult.response.statusMessage}")
                        defaultFailure
                    }
                }
            }
            else -> {
                // Only NetworkFailure adds its exception message to the log.
                val message =
                    if (apiResult is ApiResult.NetworkFailure) " - ${apiResult.exception.message}" else ""
                logMessage("ApiResult = ${apiResult::class}$message")
                defaultFailure
            }
        }
    }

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
     * A GET with no query parameters, so any filtering has to happen in the caller.
     */
    suspend fun getCards(): CardsResult {
        val baseUrl = apiHeaderProvider.baseUrl()
        val url = "$baseUrl/wone/v1/cards"
        val apiRequest = ApiRequest.create(url)
        val method = "GET"
        val jsonRequest = ""
        val headers = emptyMap<String, String>()
        val requestBody: String = gson.toJson(jsonRequest)
        val response: ApiResult =
            apiConnectRequester.requestAuthorized(apiRequest, method, headers, requestBody)
        return toCardsResult(response)
    }

    /**
     * This matches CardListService.getOpcDetails in URL, method and result mapping.
     */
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
