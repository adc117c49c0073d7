/*
 * Posts a recurring-payment request and turns the reply into a RecurringPaymentResult.
 * setupRecurringPayment sends the request and parses the JSON string into a
 * RecurringPaymentResponseDTO, both on the IO dispatcher. It then hands the DTO to a chain of
 * private mappers. The chain first switches on the status code, then tries attempts remaining,
 * then the additional statuses, then the error fields. Each mapper falls through to the next only
 * when the field it inspects is absent. The class holds no mutable state, so calls do not depend
 * on each other.
 */
package nz.co.dorrifen.one.transfer.recurringpayment

import http.HttpRequests
import http.HttpRestTemplate
import http.HttpRestTemplateProvider

import com.google.gson.reflect.TypeToken

import app.resources.ResourceIds

import app.logging.AppLogger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import nz.co.dorrifen.one.transfer.recurringpayment.dto.ChallengeFailed
import nz.co.dorrifen.one.transfer.recurringpayment.dto.Duplicate
import nz.co.dorrifen.one.transfer.recurringpayment.dto.KBA
import nz.co.dorrifen.one.transfer.recurringpayment.dto.KnownError
import nz.co.dorrifen.one.transfer.recurringpayment.dto.OTV
import nz.co.dorrifen.one.transfer.recurringpayment.dto.RecurringPaymentRequestDTO
import nz.co.dorrifen.one.transfer.recurringpayment.dto.RecurringPaymentResponseDTO
import nz.co.dorrifen.one.transfer.recurringpayment.dto.RecurringPaymentResult
import nz.co.dorrifen.one.transfer.recurringpayment.dto.Success
import nz.co.dorrifen.one.transfer.recurringpayment.dto.UnKnownError

class RecurringPaymentProvider(
    httpRestTemplate: HttpRestTemplate
) {

    private val tag = RecurringPaymentProvider::class.java.simpleName

    private val restTemplate: HttpRestTemplate = httpRestTemplate

    /**
     * Every request from this class is posted to this path.
     */
    private val endpointPath = "/adapters/paymentAdapter/POST_Payment"

    suspend fun setupRecurringPayment(recurringPaymentRequestDTO: RecurringPaymentRequestDTO): RecurringPaymentResult {
        // A new provider wrapping the injected template is built on each call.
        val restTemplateProvider = HttpRestTemplateProvider(restTemplate)
        val httpRequest = HttpRequests.HttpRequest(
            endpointPath, recurringPaymentRequestDTO
        )

        // Request and JSON parsing both run on the IO dispatcher
        val recurringPaymentDTO: RecurringPaymentResponseDTO = withContext(Dispatchers.IO) {
            // The cast throws ClassCastException if execute returns anything other than a String.
            // That exception, like any failure from the request or the parse, propagates out
            // unmapped.
            val gsonResponse = restTemplateProvider.httpRestTemplate.execute(httpRequest) as String
            // The anonymous TypeToken subclass captures the full response type for Gson.
            restTemplateProvider.httpRestTemplate.gson.fromJson(
                gsonResponse, object :
                    TypeToken<RecurringPaymentResponseDTO>() {}.type
            )
        }

        return recurringPaymentDTOMapper(recurringPaymentDTO)
    }
    
    /**
     * Status codes are compared as strings. For example, "404" matches no branch and goes to
     * mapAdditionalStatus. A null DTO yields the generic error.
     */
    private fun recurringPaymentDTOMapper(recurringPaymentDTO: RecurringPaymentResponseDTO?): RecurringPaymentResult {
        AppLogger.logDebug(tag, "recurringPaymentDTOMapper")
        recurringPaymentDTO?.let {
            return when (it.statusCode) {
                "201" -> mapSuccess(it)
                "202" -> mapChallenge(it)
                "400" -> mapBadRequest(it)
                "405" -> KnownError(ResourceIds.methodNotAllowedMessage)
                "426" -> KnownError(ResourceIds.upgradeRequiredMessage)
                "501" -> KnownError(ResourceIds.notImplementedMessage)
                else -> mapAdditionalStatus(it)
            }
        }
        return KnownError(ResourceIds.genericErrorMessage)
    }

    private fun mapSuccess(recurringPaymentDTO: RecurringPaymentResponseDTO): RecurringPaymentResult {
        return Success
    }

    private fun mapChallenge(recurringPaymentDTO: RecurringPaymentResponseDTO): RecurringPaymentResult {
        // A missing or unrecognised challenge type yields the generic error.
        recurringPaymentDTO.challenge?.let {
            return when (it) {
                "KBA" -> KBA
                "OTV" -> OTV
                else -> KnownError(ResourceIds.genericErrorMessage)
            }
        }
        return KnownError(ResourceIds.genericErrorMessage)
    }

    private fun mapBadRequest(recurringPaymentDTO: RecurringPaymentResponseDTO): RecurringPaymentResult {
        // A 400 carrying attemptsRemaining is read as a failed challenge, so 2 gives
        // ChallengeFailed(2). Without that field, the response is checked for additional statuses
        // and errors.
        if (recurringPaymentDTO.attemptsRemaining != null) {
            return ChallengeFailed(recurringPaymentDTO.attemptsRemaining)
        }
        return mapAdditionalStatus(recurringPaymentDTO)
    }

    private fun mapAdditionalStatus(recurringPaymentDTO: RecurringPaymentResponseDTO): RecurringPaymentResult {
        // Only the first additional status is inspected, and an unmatched code puts that whole
        // status object into the message text. An empty list returns the generic error without
        // reaching mapErrors. A null list falls through to mapErrors.
        recurringPaymentDTO.additionalStatus?.let { additionalStatuses ->
            if (additionalStatuses.isNotEmpty()) {
                return when (additionalStatuses[0].code) {
                    "2401:07" ->
                        KnownError(ResourceIds.status2401x07Message)
                    "-2102:08" ->
                        KnownError(ResourceIds.statusMinus2102x08Message)
                    "-2102:11" ->
                        KnownError(ResourceIds.statusMinus2102x11Message)
                    "2910" -> Duplicate
                    else -> UnKnownError("Something went wrong: ${additionalStatuses[0]}")
                }
            } else {
                return KnownError(ResourceIds.genericErrorMessage)
            }
        }
        return mapErrors(recurringPaymentDTO)
    }

    private fun mapErrors(recurringPaymentDTO: RecurringPaymentResponseDTO): RecurringPaymentResult {
        // Calling equals on the literals keeps null fields from throwing. A "PROCEDURE_ERROR"
        // status only arrives here through the else branches above.
        return if ("fail".equals(recurringPaymentDTO.errorCode) && "PROCEDURE_ERROR".equals(recurringPaymentDTO.statusCode) && recurringPaymentDTO.message != null) {
            UnKnownError(recurringPaymentDTO.message)
        } else if (recurringPaymentDTO.errors != null && recurringPaymentDTO.errors.isNotEmpty()) {
            // Only the first error string is reported.
            UnKnownError(recurringPaymentDTO.errors[0])
        } else {
            KnownError(ResourceIds.genericErrorMessage)
        }
    }
}
