/*
 * Implements CustomerDetailsSource by forwarding every member directly to
 * Mf8CustomerDetailsRepository, adding no caching or transformation of its own.
 */
package app.customer.details

import java.time.ZonedDateTime
import nz.co.dorrifen.one.data.customer.internal.Mf8CustomerDetailsRepository

class CustomerDetailsDelegate(private val repository: Mf8CustomerDetailsRepository) : CustomerDetailsSource {

    override val lastFetchTime: ZonedDateTime?
        get() = repository.getServerDate()

    /**
     * Declares a non-null result, narrowing the interface's nullable return type.
     */
    override suspend fun fetchDetails(): CustomerDetailsState = repository.getCustomerDetails()

    override fun clearCache() = repository.clearCache()
}
