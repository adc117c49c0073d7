/*
 * Contract for fetching customer details, clearing cached data and reporting the last fetch time.
 */
package app.customer.details

import java.time.ZonedDateTime

interface CustomerDetailsSource {
    fun clearCache()
    suspend fun fetchDetails(): CustomerDetailsState?
    val lastFetchTime: ZonedDateTime?
}
