/*
 * Adapts the shared connect helper for plain JSON calls: requests are parsed straight from the
 * path, and the request builder gets no extra setup. Each response becomes a JSON object with the
 * status text, the status code and a fixed JSON content type.
 */
package app.api.json

import http.ApiRequest
import http.ApiRequest2
import nz.co.dorrifen.one.infrastructure.api.ApiConnectHelper
import nz.co.dorrifen.one.infrastructure.api.ApiHeaderProvider
import nz.co.dorrifen.one.infrastructure.api.ApiResult
import org.json.JSONObject

internal class JsonApiHelper : ApiConnectHelper() {

    override fun buildResponseJson(responseResult: ApiResult.ResponseResult): JSONObject {

        return JSONObject().apply {
            put("statusText", responseResult.response().message())
            put("status", responseResult.response().code())
            put("headers", JSONObject().put("Content-Type", "application/json"))

            // A missing or empty body leaves out the "body" key; any other body must parse as a
            // JSON object, or the JSONObject constructor throws.
            responseResult.response().body()?.string()?.let { responseString ->
                if (responseString.isNotEmpty()) {
                    put("body", JSONObject(responseString).toString())
                }
            }
        }
    }

    override fun configureBuilder(builder: ApiRequest2.ApiRequestBuilder, headerProvider: ApiHeaderProvider) {
        // The builder is left unchanged.
    }

    override fun buildRequest(path: String, headerProvider: ApiHeaderProvider): ApiRequest {
        return ApiRequest.parse(path)
    }
}
