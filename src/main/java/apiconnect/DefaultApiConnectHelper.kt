/*
 * Fills in ApiConnectHelper's hooks. It rebuilds a path as an https request on the provider's host
 * and adds two analytics headers. It also turns a response into JSON with status, statusText, a
 * fixed Content-Type and an optional body.
 */
package apiconnect

import java.net.URL

import nz.co.dorrifen.one.infrastructure.api.ApiConnectHelper
import nz.co.dorrifen.one.infrastructure.api.ApiHeaderProvider
import nz.co.dorrifen.one.infrastructure.api.ApiResult

import org.json.JSONObject

import http.ApiRequest
import http.ApiRequest2

class DefaultApiConnectHelper : ApiConnectHelper() {
    override fun buildResponseJson(responseResult: ApiResult.ResponseResult): JSONObject = JSONObject().also { jsonObject ->
        jsonObject.put("statusText", responseResult.response().message())
        jsonObject.put("status", responseResult.response().code())
        jsonObject.put("headers", JSONObject().put("Content-Type", "application/json"))
        // An empty or missing body leaves out the body key; otherwise the body must parse as a
        // JSON object, or JSONException is thrown.
        responseResult.response().body()?.string()?.takeIf { body -> body.isNotEmpty() }?.let { body ->
            jsonObject.put("body", JSONObject(body).toString())
        }
    }

    override fun addHeaders(
        builder: ApiRequest2.ApiRequestBuilder,
        headerProvider: ApiHeaderProvider
    ) {
        builder.header("x-wl-analytics-tracking-id", headerProvider.analyticsTrackingId())
        builder.header("x-mfp-analytics-metadata", headerProvider.analyticsMetadata())
    }

    override fun resolveUrl(path: String, headerProvider: ApiHeaderProvider): ApiRequest {
        // For absolute paths only URL.file, the path plus query, is kept; a relative "a/b" becomes
        // "/a/b".
        val adjustedPath = if (path.startsWith("http")) {
            URL(path).file
        } else {
            path
        }.let {
            if (!it.startsWith("/")) {
                "/$it"
            } else {
                it
            }
        }

        return ApiRequest.parse("https://${headerProvider.host()}$adjustedPath")
    }
}
