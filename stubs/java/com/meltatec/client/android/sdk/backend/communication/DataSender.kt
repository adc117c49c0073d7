// Stand-in for the behaviour SDK's sender: posts a message to the backend, tells its listener how it went and records the request.
package com.meltatec.client.android.sdk.backend.communication

import com.meltatec.client.android.sdk.backend.communication.http.HttpRequest
import com.meltatec.client.android.sdk.backend.communication.http.IHttpClient
import com.meltatec.client.android.sdk.backend.communication.messaging.Message
import com.meltatec.client.android.sdk.contract.events.wupInfoEvent.WupInfoEvent
import services.EventBusService
import java.io.IOException
import java.util.Date

internal class DataSender(
    private val serverUrl: String,
    private val httpClient: IHttpClient,
    private val eventBusService: EventBusService
) : IDataSender<Message> {
    override fun sendData(data: Message) {
        val before = Date()
        val response = httpClient.request(HttpRequest(serverUrl.trimEnd('/') + "/" + data.path, data.toJSON().toString()))
        val error = if (response.isSuccessful) null else IOException("The backend answered ${response.statusCode}: ${response.body}")
        eventBusService.post(WupInfoEvent(before, Date(), data, error))
        if (error == null) data.listener?.onSuccess(response.body, data) else data.listener?.onError(error.message ?: "")
        error?.let { throw it }
    }
}
