/*
 * Fetches customer details from an MF8 adapter endpoint, decodes the JSON body into the response
 * DTO, maps it to CustomerDetails and keeps the result in memory. getCustomerDetails returns the
 * cached value without a network call when one exists, and clearCache forces the next call to
 * fetch again. getServerDate reads only the cache, so it returns null until a fetch has succeeded.
 */
package nz.co.dorrifen.one.data.customer.internal

import customer.details.CustomerDetails
import app.networking.Endpoint
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.serialization.json.Json
import nz.co.dorrifen.core.networking.EndpointType
import nz.co.dorrifen.core.networking.NetworkAdapter
import nz.co.dorrifen.core.networking.NetworkResult
import nz.co.dorrifen.core.networking.RequestBody.Request
import nz.co.dorrifen.one.data.customer.internal.Mf8CustomerDetailsResponseDto.Response.ProductsResponse
import app.customer.details.CustomerDetailsState

class Mf8CustomerDetailsRepository(
    private val networkAdapter: NetworkAdapter,
    private val json: Json
) {

    /**
     * Set only after both decoding and mapping succeed, and reset only by clearCache.
     */
    private var cachedDetails: CustomerDetails? = null

    fun clearCache() {
        cachedDetails = null
    }

    suspend fun getCustomerDetails(): CustomerDetailsState {
        cachedDetails?.let { return CustomerDetailsState.Success(it) }

        val endpoint = Endpoint(
            path = "/mfp/api/adapters/customerAdapter/GET_CustomerDataV2",
            type = EndpointType.MF8
        )
        val request = Request(
            body = mapOf(
                "params" to listOf("""[{"refreshCustomerData":false}]""")
            )
        )

        // A network failure, a decode error or a date parse error all give Idle and leave the
        // cache untouched, so the next call tries the network again.
        return when (val result = networkAdapter.execute(endpoint, request)) {
            is NetworkResult.Success -> {
                try {
                    val dto = json.decodeFromString<Mf8CustomerDetailsResponseDto>(result.body)
                    val details = toCustomerDetails(dto.response.productsResponse)
                    cachedDetails = details
                    CustomerDetailsState.Success(details)
                } catch (e: Exception) {
                    CustomerDetailsState.Idle
                }
            }
            is NetworkResult.Failure -> CustomerDetailsState.Idle
        }
    }

    fun getServerDate(): ZonedDateTime? {
        return cachedDetails?.serverDate
    }

    private fun toCustomerDetails(c: ProductsResponse): CustomerDetails {
        // The Z letter expects an offset such as +1200 with no colon; an offset written as +12:00
        // throws, and the caller turns that into Idle.
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")
        return CustomerDetails(
            analyticsCustomerId = c.customerId,
            customerId = c.auiid,
            isPasswordChangeRequired = c.passwordChangeRequired ?: false,
            isFirstTimeSetupRequired = c.firstTimeSetupRequired ?: false,
            isOnlineGuardianSetupRequired = c.isOnlineGuardianSetupRequired == "Review",
            serverDate = ZonedDateTime.parse(c.serverDate, formatter)
        )
    }
}
