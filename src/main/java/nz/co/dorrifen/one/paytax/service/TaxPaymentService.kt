/*
 * Submits a tax payment as a form-encoded POST on the IO dispatcher, parses the JSON reply into
 * TaxPaymentDTO with the template's Gson, and returns a PaymentResult instead of throwing.
 */
package nz.co.dorrifen.one.paytax.service

import com.google.gson.reflect.TypeToken
import http.HttpRequests
import http.HttpRestTemplate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nz.co.dorrifen.one.paytax.dto.TaxPaymentDTO
import nz.co.dorrifen.one.paytax.dto.TaxPaymentErrorDTO
import app.payment.PaymentResult

class TaxPaymentService(private val httpRestTemplate: HttpRestTemplate) {

    suspend fun postTaxPayment(formData: Array<Any?>?): PaymentResult {
        return try {
            val result = withContext(Dispatchers.IO) {
                // formData is passed on as given, null included, together with TaxPaymentErrorDTO
                // as the error class and parseErrorBody set, so the handling of error replies
                // rests on HttpRestTemplate.
                val httpRequest = HttpRequests.HttpRequest(
                    "/adapters/paymentAdapter/POST_TaxPayment",
                    formData,
                    parseErrorBody = true,
                    errorClass = TaxPaymentErrorDTO::class.java,
                    contentType = "application/x-www-form-urlencoded"
                )
                val stringResponse = httpRestTemplate.post(httpRequest)
                httpRestTemplate.gson.fromJson<TaxPaymentDTO>(stringResponse, object : TypeToken<TaxPaymentDTO>() {}.type)
            }
            // Only the paymentReceived field is kept, and any exception from the post or the parse
            // becomes Failure.
            PaymentResult.Success(result.paymentReceived)
        } catch (ex: Exception) {
            PaymentResult.Failure(ex)
        }
    }

    companion object
}
