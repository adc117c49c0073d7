package http

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Where a request to one of the bank's hosts goes.
 */
class ApiRequest(val url: HttpUrl) {

    companion object {
        @JvmStatic
        fun fromUrl(url: String): ApiRequest = ApiRequest(url.toHttpUrl())
    }
}
