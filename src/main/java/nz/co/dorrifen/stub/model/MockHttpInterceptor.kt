/*
 * Serves stub responses from IStubManager in place of network calls. Each request's method and URL
 * path are looked up. On a hit, a response is built locally from the stub without calling proceed,
 * so the request never reaches later interceptors or the network. On a miss, the request passes
 * down the chain unchanged.
 */
package nz.co.dorrifen.stub.model

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class MockHttpInterceptor(private val stubManager: IStubManager) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Only the decoded path is used, without host or query, so a request to path /a/b with
        // query x=1 is looked up as /a/b.
        val path = chain.request().url.toUri().path
        val stubResponse = stubManager.getStubResponse(chain.request().method, path)
        return stubResponse?.let { response ->
            chain.request().let {
                Response.Builder()
                    .request(it)
                    .protocol(Protocol.HTTP_1_1)
                    .code(response.responseCode)
                    .message(response.statusMessage)
                    .body(response.response.toString().toByteArray()
                        .toResponseBody("application/json".toMediaType()))
                    .apply {
                        for (kv in response.headers) {
                            addHeader(kv.key, kv.value)
                        }
                    }.build()

            }
        } ?: chain.proceed(chain.request())
    }

}
