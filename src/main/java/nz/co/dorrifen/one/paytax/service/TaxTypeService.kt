/*
 * Loads the tax types with a GET request on the IO dispatcher, parses the JSON reply into
 * TaxTypeDTO with the template's Gson, and wraps the outcome in a TaxTypesResult.
 */
package nz.co.dorrifen.one.paytax.service

import com.google.gson.reflect.TypeToken
import http.HttpRequests
import http.HttpRestTemplate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nz.co.dorrifen.one.paytax.dto.TaxTypeDTO
import result.TaxTypesResult

class TaxTypeService(private val httpRestTemplate: HttpRestTemplate) {

    suspend fun getTaxTypes(): TaxTypesResult {
        return try {
            val result = withContext(Dispatchers.IO) {
                val httpRequest = HttpRequests.GetRequest(
                    "/adapters/classificationAdapter/GET_TaxPayments"
                )
                val stringResponse = httpRestTemplate.get(httpRequest)
                httpRestTemplate.gson.fromJson<TaxTypeDTO>(stringResponse, object : TypeToken<TaxTypeDTO>() {}.type)
            }
            // A null taxTypesList becomes an empty list, so Success always carries a list, and
            // errors from the request or parse land in Failure.
            TaxTypesResult.Success(result.taxTypesList ?: arrayListOf())
        } catch (ex: Exception) {
            TaxTypesResult.Failure(ex)
        }
    }

    companion object
}
