/*
 * Fetches an IRD number with a GET request on the IO dispatcher, parses the JSON reply into
 * IRDNumberDTO with the template's Gson, and returns an IRDNumberResult instead of throwing.
 */
package nz.co.dorrifen.one.paytax.service

import com.google.gson.reflect.TypeToken
import http.HttpRequests
import http.HttpRestTemplate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nz.co.dorrifen.one.paytax.dto.IRDNumberDTO
import result.IRDNumberResult

class IRDNumberService(private val httpRestTemplate: HttpRestTemplate) {

    suspend fun getIRDNumber(): IRDNumberResult {
        return try {
            val result = withContext(Dispatchers.IO) {
                val httpRequest = HttpRequests.GetRequest(
                    endPoint = "/adapters/customerEsbAdapter/POST_DomesticTax"
                )
                val stringResponse = httpRestTemplate.get(httpRequest)
                httpRestTemplate.gson.fromJson<IRDNumberDTO>(stringResponse, object : TypeToken<IRDNumberDTO>() {}.type)
            }
            // A null ird still counts as Success and is reported as an empty string, while request
            // or parse errors fall to the catch.
            IRDNumberResult.Success(result.ird ?: "")
        } catch (ex: Exception) {
            IRDNumberResult.Failure(ex)
        }
    }

    companion object
}
