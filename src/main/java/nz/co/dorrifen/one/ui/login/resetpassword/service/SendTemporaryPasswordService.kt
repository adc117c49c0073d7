/*
 * Builds a request to the temporary-password path, with the customer id in the URL and the mobile
 * digits and session id as claims. It runs the request on the IO dispatcher and maps the outcome
 * to a TemporaryPasswordResult. A parsed body with a masked number is a Success, an HTTP error's
 * body goes through refusal, and an I/O failure becomes a network ServiceError. Null arguments are
 * sent as empty strings.
 */
package nz.co.dorrifen.one.ui.login.resetpassword.service

import http.HttpRequests
import http.HttpRestTemplate
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nz.co.dorrifen.one.service.exception.DorrifenError
import nz.co.dorrifen.one.ui.login.resetpassword.dto.SendTemporaryPasswordErrorResponseDTO
import nz.co.dorrifen.one.ui.login.resetpassword.dto.SendTemporaryPasswordRequestDTO
import nz.co.dorrifen.one.ui.login.resetpassword.dto.SendTemporaryPasswordSuccessResponseDTO
import nz.co.dorrifen.one.ui.login.resetpassword.model.MaskedPhoneNumber
import temporarypassword.TemporaryPasswordResult

/**
 * Asks the bank to text a temporary password to the customer's registered mobile, given its last six digits; the
 * bank's error codes become the results the form shows.
 */
class SendTemporaryPasswordService(private val httpRestTemplate: HttpRestTemplate) {

    suspend fun sendTemporaryPassword(customerId: String?, mobileNumber: String?, sessionId: String?): TemporaryPasswordResult {
        val request = HttpRequests.HttpRequest(
            "$SEND_TEMPORARY_PASSWORD_PATH/${customerId.orEmpty()}",
            SendTemporaryPasswordRequestDTO(
                SendTemporaryPasswordRequestDTO.Data(
                    SendTemporaryPasswordRequestDTO.Data.Claims(mobileNumber.orEmpty(), sessionId.orEmpty())
                )
            ),
            true,
            SendTemporaryPasswordErrorResponseDTO::class.java
        )
        // Only HttpError and IOException are caught here; any other exception reaches the caller.
        return try {
            val text = withContext(Dispatchers.IO) { httpRestTemplate.execute(request) }
            val success = httpRestTemplate.gson().fromJson(text, SendTemporaryPasswordSuccessResponseDTO::class.java)
            // A null body is Unexpected; gson returns null for empty text. A body without
            // maskedMobileNumber is also Unexpected.
            if (success?.maskedMobileNumber == null) {
                TemporaryPasswordResult.Unexpected
            } else {
                TemporaryPasswordResult.Success(MaskedPhoneNumber(success.maskedMobileNumber, success.mask))
            }
        } catch (e: HttpRestTemplate.HttpError) {
            refusal(e.error as? SendTemporaryPasswordErrorResponseDTO)
        } catch (e: IOException) {
            TemporaryPasswordResult.ServiceError(DorrifenError(DorrifenError.ErrorType.NETWORK_ERROR))
        }
    }

    /**
     * Only the first error detail counts, and its message falls back to the top-level message,
     * then to an empty string. For example, code "TOO_MANY_ATTEMPTS" with message "x" gives
     * TooManyAttempts("x"). No detail or a null code gives Unexpected, and an unlisted code gives
     * a generic error.
     */
    private fun refusal(error: SendTemporaryPasswordErrorResponseDTO?): TemporaryPasswordResult {
        val detail = error?.errors?.firstOrNull()
        val message = detail?.message ?: error?.message.orEmpty()
        return when (detail?.errorCode) {
            "INVALID_DETAILS" -> TemporaryPasswordResult.InvalidDetails(message)
            "USER_SUSPENDED" -> TemporaryPasswordResult.UserSuspended(message)
            "TOO_MANY_ATTEMPTS" -> TemporaryPasswordResult.TooManyAttempts(message)
            "FEATURE_DISABLED" -> TemporaryPasswordResult.FeatureDisabled
            "CONTACT_US" -> TemporaryPasswordResult.ContactUs
            null -> TemporaryPasswordResult.Unexpected
            else -> TemporaryPasswordResult.GenericError(DorrifenError(DorrifenError.ErrorType.GENERIC_ERROR))
        }
    }

    companion object {
        const val SEND_TEMPORARY_PASSWORD_PATH = "/adapters/passwordResetAdapter/temporary-password"
    }
}
