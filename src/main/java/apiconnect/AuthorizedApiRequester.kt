/*
 * Sends API calls with a bearer access token read from the header provider on each call. request
 * and requestAuthorized return ApiResult.NotAuthenticated without sending anything when
 * accessToken() gives null. Otherwise they copy the caller's headers, or start from an empty map,
 * and set Authorization, replacing any value the caller put there. request then hands off to
 * execute, and requestAuthorized to executeRaw.
 */
package apiconnect

import app.databinding.common.NetworkDetailsProvider

import nz.co.dorrifen.one.infrastructure.api.ApiHeaderProvider
import nz.co.dorrifen.one.infrastructure.api.ApiRequester
import nz.co.dorrifen.one.infrastructure.api.ApiResult

import http.ApiRequest
import http.HttpClient

/**
 * headerProvider is kept as a field because the token is read again on every request.
 */
class AuthorizedApiRequester(
    networkDetailsProvider: NetworkDetailsProvider,
    private val headerProvider: ApiHeaderProvider,
    apiConnectHelper: DefaultApiConnectHelper,
    httpClient: HttpClient
) : ApiRequester(networkDetailsProvider, headerProvider, apiConnectHelper, httpClient) {
    /**
     * This is the only entry point here that goes through execute; requestAuthorized builds the
     * same headers but calls executeRaw.
     */
    override suspend fun request(request: ApiRequest, path: String, headers: Map<String, String>?, body: String): ApiResult =
        headerProvider.accessToken()?.let { accessToken ->
            execute(
                request,
                path,
                (headers?.toMutableMap() ?: mutableMapOf()).also { it["Authorization"] = "Bearer $accessToken" },
                body
            )
        } ?: ApiResult.NotAuthenticated

    suspend fun requestAuthorized(
        request: ApiRequest,
        path: String,
        headers: Map<String, String>?,
        body: String
    ): ApiResult = headerProvider.accessToken()?.let { accessToken ->
        executeRaw(
            request,
            path,
            (headers?.toMutableMap() ?: mutableMapOf()).also { it["Authorization"] = "Bearer $accessToken" },
            body
        )
    } ?: ApiResult.NotAuthenticated

    // Sends the request without adding an Authorization header.
    suspend fun requestWithoutHeaders(
        request: ApiRequest,
        path: String,
        headers: Map<String, String>?,
        body: String
    ): ApiResult =
        executeRaw(
            request,
            path,
            headers ?: emptyMap(),
            body
        )
}
