/*
 * Picks the helper and the requester for a request path by substring tests, so both lookups send a
 * given path to the same backend: assets, connect, or the external JSON fallback. The assets test
 * runs before the connect test, so a path holding both markers goes to assets.
 */
package app.api

import apiconnect.AuthorizedApiRequester
import apiconnect.ConnectApiHelper
import app.api.assets.ApiAssetsHelper
import app.api.assets.ApiAssetsRequester
import app.api.json.JsonApiHelper
import app.api.json.JsonApiRequester
import nz.co.dorrifen.one.infrastructure.api.ApiConnectHelper
import nz.co.dorrifen.one.infrastructure.api.ApiRequester

internal class ApiRouter(
    private val connectHelper: ConnectApiHelper,
    private val assetsHelper: ApiAssetsHelper,
    private val externalHelper: JsonApiHelper,
    private val connectRequester: AuthorizedApiRequester,
    private val assetsRequester: ApiAssetsRequester,
    private val externalRequester: JsonApiRequester
) {
    fun helperFor(path: String): ApiConnectHelper = when {
        isAssetsPath(path) -> assetsHelper
        isConnectPath(path) -> connectHelper
        else -> externalHelper
    }

    /**
     * Uses the same test order as helperFor, which keeps each requester paired with its matching
     * helper.
     */
    fun requesterFor(path: String): ApiRequester = when {
        isAssetsPath(path) -> assetsRequester
        isConnectPath(path) -> connectRequester
        else -> externalRequester
    }

    private fun isAssetsPath(path: String) = path.contains("assets.")

    // Local development server is routed like the connect backend.
    private fun isConnectPath(path: String) = path.contains("connect.") || path.contains("localhost:3000")
}
