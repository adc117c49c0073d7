package http

import java.io.IOException
import nz.co.dorrifen.one.service.exception.DorrifenError

/**
 * Typed REST calls over [HttpRestTemplate]: the answer is parsed into the asked type; no answer, or an answer
 * with an error status, becomes a network DorrifenError.
 */
class HttpUtil(val httpRestTemplate: HttpRestTemplate) {

    inline fun <reified T> get(config: HttpRequests.RequestConfig): T = call(config.request("GET"))

    inline fun <reified T> delete(config: HttpRequests.RequestConfig): T = call(config.request("DELETE"))

    inline fun <reified T> call(request: HttpRequests.HttpRequest): T {
        val text = try {
            httpRestTemplate.execute(request)
        } catch (e: IOException) {
            throw DorrifenError(DorrifenError.ErrorType.NETWORK_ERROR)
        }
        return httpRestTemplate.gson().fromJson(text, T::class.java)
    }
}
