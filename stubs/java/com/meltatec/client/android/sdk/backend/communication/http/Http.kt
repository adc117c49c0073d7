// Stand-in for the behaviour SDK's HTTP transport: a JSON POST and its answer, through the host's client or a plain connection.
package com.meltatec.client.android.sdk.backend.communication.http

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class HttpRequest(val url: String, val body: String)

class HttpResponse(val statusCode: Int, val body: String) {
    val isSuccessful: Boolean
        get() = statusCode in 200..299
}

/** The host's own HTTP client, used in place of the SDK's. */
interface ExternalHttpClientFactory {
    fun create(): IHttpClient
}

internal class HttpClient : IHttpClient {
    override fun request(request: HttpRequest): HttpResponse {
        val connection = URL(request.url).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.connectTimeout = TIMEOUT_MILLIS
            connection.readTimeout = TIMEOUT_MILLIS
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            connection.outputStream.use { it.write(request.body.toByteArray()) }
            val code = connection.responseCode
            val stream = if (code < 400) connection.inputStream else connection.errorStream
            return HttpResponse(code, stream?.bufferedReader()?.use { it.readText() } ?: "")
        } catch (error: IOException) {
            return HttpResponse(-1, error.toString())
        } finally {
            connection.disconnect()
        }
    }

    private companion object {
        const val TIMEOUT_MILLIS = 15_000
    }
}
