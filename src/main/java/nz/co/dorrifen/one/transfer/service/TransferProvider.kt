/*
 * Sends a money transfer and turns the server's reply into a TransferResult. Both entry points
 * first check the request fields and return BadParameters without any network call when a check
 * fails. The v2 path builds a microservice payload with two fresh random UUIDs, posts it through
 * the network adapter, and maps the HTTP code and the body status. A 422 reply makes it resend the
 * same request through the older adapter path. That older path posts on the IO dispatcher through
 * a rest template and maps the statusCode field of the parsed response.
 */
package nz.co.dorrifen.one.transfer.service

import app.networking.Endpoint
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import http.HttpRequests
import http.HttpRestTemplate
import http.HttpRestTemplateProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.logging.AppLogger
import nz.co.dorrifen.core.networking.EndpointType
import nz.co.dorrifen.core.networking.NetworkAdapter
import nz.co.dorrifen.core.networking.NetworkResult
import nz.co.dorrifen.core.networking.RequestBody
import nz.co.dorrifen.one.infrastructure.api.ApiHeaderProvider
import nz.co.dorrifen.one.transfer.service.dto.BadParameters
import nz.co.dorrifen.one.transfer.service.dto.Duplicate
import nz.co.dorrifen.one.transfer.service.dto.Error
import nz.co.dorrifen.one.transfer.service.dto.FallbackToMF8
import nz.co.dorrifen.one.transfer.service.dto.ForceRestart
import nz.co.dorrifen.one.transfer.service.dto.Success
import nz.co.dorrifen.one.transfer.service.dto.TransferMicroServiceDTO
import nz.co.dorrifen.one.transfer.service.dto.TransferRequestDTO
import nz.co.dorrifen.one.transfer.service.dto.TransferResponseDTO
import nz.co.dorrifen.one.transfer.service.dto.TransferResult
import okhttp3.HttpUrl.Companion.toHttpUrl
import app.resources.ResourceIds
import java.util.UUID

class TransferProvider(
    private val httpRestTemplate: HttpRestTemplate,
    private val networkAdapter: NetworkAdapter,
    private val apiHeaderProvider: ApiHeaderProvider,
    private val gson: Gson,
) {

    /**
     * Simple class name, used as the log tag for every debug line here.
     */
    private val tag = this::class.java.simpleName

    suspend fun sendTransfer(transferRequestDTO: TransferRequestDTO): TransferResult {
        if (!verifyParams(transferRequestDTO)) return BadParameters

        val httpRestTemplateProvider = HttpRestTemplateProvider(httpRestTemplate)
        val request = HttpRequests.Post(TRANSFER_ENDPOINT, transferRequestDTO)
        val mf8Result = withContext(Dispatchers.IO) {
            val template = httpRestTemplateProvider.restTemplate()
            // The blocking template call runs on the IO dispatcher, and the cast throws if execute
            // returns anything but a String.
            val json = template.execute(request) as String
            // Parses with the gson of a freshly obtained template, not with the injected gson
            // field.
            httpRestTemplateProvider.restTemplate().gson().fromJson<TransferResponseDTO>(
                json,
                object : TypeToken<TransferResponseDTO>() {}.type
            )
        }

        return transferDTOMapper(mf8Result)
    }

    suspend fun sendTransferV2(transferRequestDTO: TransferRequestDTO): TransferResult {
        if (!verifyParams(transferRequestDTO)) return BadParameters

        val path = apiHeaderProvider.baseUrl() + TRANSFER_V2_ENDPOINT
        val request = path.toHttpUrl()
        // Two independent random UUIDs, one used as requester id and one as generator, so each v2
        // call sends new values.
        val requesterId = UUID.randomUUID().toString()
        val generator = UUID.randomUUID().toString()
        // Every v2 request carries the SelfToSelf risk value.
        val v2DTO = TransferMicroServiceDTO.from(transferRequestDTO, requesterId, generator, TransferMicroServiceDTO.Risk("SelfToSelf"))

        val body = gson.toJson(v2DTO)
        val result = networkAdapter.execute(Endpoint(request.toString(), EndpointType.MICROSERVICE, true), RequestBody.Raw(body))
        val transferResult = mapApiResponse(result)
        // FallbackToMF8 comes only from a 422 reply. The unchanged request then goes through
        // sendTransfer, which checks the params again, and that path's result is returned instead.
        return if (transferResult is FallbackToMF8) sendTransfer(transferRequestDTO) else transferResult
    }

    private fun verifyParams(transferRequestDTO: TransferRequestDTO): Boolean {
        AppLogger.logDebug(tag, "verifiedParams: $transferRequestDTO")
        // Zero is allowed for all three numbers, and only negatives or an empty date fail. For
        // example, amount 0 passes, while amount -1 returns BadParameters.
        return transferRequestDTO.accountFrom >= 0
                && transferRequestDTO.accountTo >= 0
                && transferRequestDTO.amount >= 0
                && transferRequestDTO.date.isNotEmpty()
    }

    /**
     * Only a Success network result is parsed, and any other result becomes the generic error. The
     * body is parsed before the code is checked, so an unparsable body gives the generic error
     * even on a 401 or 422.
     */
    private fun mapApiResponse(result: NetworkResult): TransferResult = when(result) {
        is NetworkResult.Success -> {
            try {
                val dto = gson.fromJson<TransferMicroServiceDTO>(result.body, TransferMicroServiceDTO::class.java)
                when(result.code) {
                    DomesticPaymentResponseCode.SUCCESS.code -> mapSuccessApiResponse(dto)
                    // 401 and 403 both force a restart with the unauthorised message.
                    DomesticPaymentResponseCode.UNAUTHORISED.code, DomesticPaymentResponseCode.FORBIDDEN.code -> ForceRestart(ResourceIds.unauthorisedError)
                    DomesticPaymentResponseCode.UNPROCESSABLE.code -> FallbackToMF8
                    else -> Error(ResourceIds.genericError)
                }
            } catch (e: Exception) {
                AppLogger.logDebug(tag, "JSONException: ${e.message}")
                Error(ResourceIds.genericError)
            }
        }
        else -> Error(ResourceIds.genericError)
    }

    /**
     * Reads data.status of a 201 reply: a completed settlement is success, a rejection maps its
     * statusReason to a specific error or Duplicate, and any other status gives the generic error.
     */
    private fun mapSuccessApiResponse(dto: TransferMicroServiceDTO) = when(dto.data.status) {
        "AcceptedSettlementCompleted" -> Success()
        "Rejected" -> when(dto.data.statusReason) {
            "INSUFFICIENT_FUNDS" -> Error(ResourceIds.insufficientFundsError)
            "DUPLICATE" -> Duplicate
            "TRANSFER_INVALID" -> Error(ResourceIds.transferInvalidError)
            else -> Error(ResourceIds.genericError)
        }
        else -> Error(ResourceIds.genericError)
    }

    /**
     * Maps by the response's statusCode field, and only 201 passes the DTO into Success. For
     * example, 424 gives hostError and 500 gives genericError.
     */
    private fun transferDTOMapper(transferResponseDTO: TransferResponseDTO): TransferResult {
        AppLogger.logDebug(tag, "transferDTOMapper")
        return when (transferResponseDTO.statusCode) {
            201 -> Success(transferResponseDTO)
            409 -> Duplicate
            417 -> Error(ResourceIds.insufficientFundsError)
            422 -> Error(ResourceIds.transferInvalidError)
            else -> {
                if (transferResponseDTO.statusCode == 424) {
                    Error(ResourceIds.hostError)
                } else {
                    Error(ResourceIds.genericError)
                }
            }
        }
    }

    companion object {
        const val TRANSFER_ENDPOINT = "/adapters/paymentAdapter/POST_Payment"
        const val TRANSFER_V2_ENDPOINT = "/wone/v1/domestic-payments"
    }

    /**
     * HTTP codes the v2 path tells apart; any other code maps to the generic error.
     */
    enum class DomesticPaymentResponseCode(val code: Int) {
        SUCCESS(201),
        UNAUTHORISED(401),
        FORBIDDEN(403),
        UNPROCESSABLE(422)
    }
}
