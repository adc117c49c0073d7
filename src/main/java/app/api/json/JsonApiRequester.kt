/*
 * Sends JSON API requests through the base requester's execute, with the network details, header
 * provider, JSON helper and HTTP client passed unchanged to the base class.
 */
package app.api.json

import app.databinding.common.NetworkDetailsProvider
import http.ApiRequest
import http.HttpClient
import nz.co.dorrifen.one.infrastructure.api.ApiHeaderProvider
import nz.co.dorrifen.one.infrastructure.api.ApiRequester
import nz.co.dorrifen.one.infrastructure.api.ApiResult

internal class JsonApiRequester(
    networkDetailsProvider: NetworkDetailsProvider,
    headerProvider: ApiHeaderProvider,
    apiExternalHelper: JsonApiHelper,
    httpClient: HttpClient,
) : ApiRequester(networkDetailsProvider, headerProvider, apiExternalHelper, httpClient) {
    override suspend fun sendRequest(
        request: ApiRequest,
        relativePath: String,
        headers: Map<String, String>?,
        body: String?,
    ): ApiResult {
        // Null headers become an empty map, so execute never receives null.
        return execute(request, relativePath, headers ?: emptyMap(), body)
    }
}
