package http

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.worklight.wlclient.api.WLClient
import com.worklight.wlclient.api.WLFailResponse
import com.worklight.wlclient.api.WLResourceRequest
import com.worklight.wlclient.api.WLResponse
import com.worklight.wlclient.api.WLResponseListener
import java.io.IOException
import nz.co.dorrifen.one.service.exception.HttpResponseError
import java.net.URL
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Calls MobileFirst adapter procedures (paths written as /adapters/{adapter}/{procedure}) through the SDK, which
 * adds the session's token, and answers the response text (an error status throws HttpResponseError when the
 * request asks for its body parsed). It blocks: callers run it off the main thread.
 */
class HttpRestTemplate @JvmOverloads constructor(val gson: Gson = Gson()) {

    fun gson(): Gson = gson

    fun get(request: HttpRequests.HttpRequest): String = execute(request)

    fun post(request: HttpRequests.HttpRequest): String = execute(request)

    fun execute(request: HttpRequests.HttpRequest): String {
        val url = URL(WLClient.getInstance().serverUrl, "/mfp/api" + request.path)
        val resourceRequest = WLResourceRequest(url.toURI(), request.method)
        val done = CountDownLatch(1)
        var status = 0
        var text = ""
        val listener = object : WLResponseListener {
            override fun onSuccess(response: WLResponse) {
                status = response.status
                text = response.responseText.orEmpty()
                done.countDown()
            }

            override fun onFailure(response: WLFailResponse) {
                status = response.status
                text = response.responseText ?: response.errorMsg.orEmpty()
                done.countDown()
            }
        }
        if (request.body == null) {
            resourceRequest.send(listener)
        } else {
            resourceRequest.send(mapOf("params" to arguments(request.body)), listener)
        }
        if (!done.await(TIMEOUT_SECONDS, TimeUnit.SECONDS) || status == 0) {
            throw IOException("No answer from ${request.path}")
        }
        if (status >= 400 && request.parseErrorBody) {
            throw HttpResponseError(status, text, request.errorClass?.let { runCatching { gson.fromJson(text, it) }.getOrNull() })
        }
        return text
    }

    /** The procedure's argument list as MobileFirst takes it: params=[...]. */
    private fun arguments(body: Any): String = when (body) {
        is Array<*> -> gson.toJson(body)
        is Collection<*> -> gson.toJson(body)
        is String -> "[" + (if (isJson(body)) body else gson.toJson(body)) + "]"
        else -> "[" + gson.toJson(body) + "]"
    }

    private fun isJson(text: String): Boolean = text.trimStart().let { it.startsWith("{") || it.startsWith("[") } &&
        runCatching { JsonParser.parseString(text) }.isSuccess

    private companion object {
        const val TIMEOUT_SECONDS = 60L
    }
}
