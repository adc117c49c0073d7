/*
 * Fetches the customer's account list by posting a fixed refresh request to one adapter endpoint
 * and parsing the JSON reply with Gson. The post and the parsing both run on the IO dispatcher.
 * Only the nested account list is returned to the caller.
 */
package nz.co.dorrifen.one.service

import com.google.gson.reflect.TypeToken
import http.HttpRequests
import http.HttpRestTemplate
import http.HttpRestTemplateProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nz.co.dorrifen.one.service.dto.Account
import nz.co.dorrifen.one.service.dto.BaseAccountsResponse

class AccountsProvider(private val httpRestTemplate: HttpRestTemplate) {

    private val endpointPath: String = "/adapters/customerAdapter/GET_CustomerDataV2"

    suspend fun getAccounts(): List<Account> {
        val httpRestTemplateProvider = HttpRestTemplateProvider(httpRestTemplate)
        val response = withContext(Dispatchers.IO) {
            val httpRestTemplate = httpRestTemplateProvider.get()
            val baseResult = httpRestTemplate.post(
                HttpRequests.HttpRequest(endpointPath, "{\"refreshCustomerData\":true}")
            )
            httpRestTemplateProvider.get()
                .gson()
                .fromJson<BaseAccountsResponse>(
                    baseResult,
                    object : TypeToken<BaseAccountsResponse>() {}.type
                )
        }
        // Exceptions from the post or from parsing reach the caller, where
        // AccountsRepository.fetchAccounts turns them into an error Resource.
        return response.response.productsResponse.accounts.accountList
    }

}
