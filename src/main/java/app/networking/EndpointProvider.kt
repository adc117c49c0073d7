package app.networking

import endpoints.EndpointEntry

/**
 * Provider for retrieved endpoint definitions.
 */
interface EndpointProvider {
    /**
     * Retrieves the endpoint definitions for the given base url.
     */
    fun getEndpoints(baseUrl: String): List<EndpointEntry>

    /**
     * Returns the base url.
     */
    fun getBaseUrl(): String
}
