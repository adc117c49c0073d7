/*
 * Makes one blocking OkHttp call on the IO dispatcher and turns its outcome into an ApiResult.
 * Every HTTP response, whatever its status code, becomes AsyncApiResult with that code and the
 * body text ("" when there is no body). An IOException becomes NetworkFailure, while other
 * exceptions propagate.
 */
package app.api.assets

import http.ApiRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nz.co.dorrifen.one.infrastructure.api.ApiResult
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException

/**
 * Requests to the assets host (static JSON such as the login banner), which needs no sign-in.
 */
class ApiAssetsRequester(private val httpClient: OkHttpClient = OkHttpClient()) {

    suspend fun request(request: ApiRequest, method: String, headers: Map<String, String>?, body: String?): ApiResult =
        withContext(Dispatchers.IO) {
            val builder = Request.Builder()
                .url(request.url)
                .method(method, body?.toRequestBody("application/json".toMediaType()))
            // header() replaces any earlier value under the same name.
            headers?.forEach { (name, value) -> builder.header(name, value) }
            try {
                // use closes the response once the body has been read into a string.
                httpClient.newCall(builder.build()).execute().use { response ->
                    ApiResult.AsyncApiResult(response.code, response.body?.string().orEmpty())
                }
            } catch (e: IOException) {
                ApiResult.NetworkFailure(e)
            }
        }
}
