// Stand-in for the behaviour SDK's message factory: the session's ids on every message, the agent on a start, a hash of the rows when asked.
package com.meltatec.client.android.sdk.backend.communication.messaging.dataWupMessageFactory

import com.meltatec.client.android.sdk.backend.DataItem
import com.meltatec.client.android.sdk.backend.communication.ITransmissionResultListener
import com.meltatec.client.android.sdk.backend.communication.ServerSession
import com.meltatec.client.android.sdk.backend.communication.messaging.wupMessages.DataWupMessage
import com.meltatec.client.android.sdk.core.ExtendedOptions
import com.meltatec.client.android.sdk.core.hash.HashService
import org.json.JSONObject

enum class DataWupMessageType(val path: String) { START("session"), DATA("data") }

interface IDataWupMessageSubType

internal class DataWupMessageFactory(
    private val cid: String,
    private val csid: () -> String,
    private val session: ServerSession,
    private val options: ExtendedOptions,
    private val hashService: HashService
) : IDataWupMessageFactory {
    override fun create(
        messageType: DataWupMessageType,
        messageSubType: IDataWupMessageSubType?,
        listener: ITransmissionResultListener?,
        dataItems: Collection<DataItem>
    ): DataWupMessage {
        val extra = JSONObject()
        if (messageType == DataWupMessageType.START) {
            extra.put("agentType", options.agentType.type).put("protocolVersion", options.serverApiVersion.type)
        }
        val message = DataWupMessage(messageType, listener, cid, csid(), session, dataItems, extra)
        if (options.enableWupMessagesHashing) {
            extra.put("hash", hashService.getTruncatedHash(message.toJSON().getJSONObject("data").toString(), 0))
        }
        return message
    }
}
