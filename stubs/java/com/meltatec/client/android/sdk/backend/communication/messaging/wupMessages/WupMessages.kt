// Stand-in for the behaviour SDK's session messages: a session start, or a batch of collected rows grouped by collector key.
package com.meltatec.client.android.sdk.backend.communication.messaging.wupMessages

import com.meltatec.client.android.sdk.backend.DataItem
import com.meltatec.client.android.sdk.backend.communication.ITransmissionResultListener
import com.meltatec.client.android.sdk.backend.communication.ServerSession
import com.meltatec.client.android.sdk.backend.communication.messaging.Message
import com.meltatec.client.android.sdk.backend.communication.messaging.dataWupMessageFactory.DataWupMessageType
import org.json.JSONArray
import org.json.JSONObject

abstract class WupMessage(path: String, listener: ITransmissionResultListener?, val cid: String, val csid: String, val session: ServerSession) :
    Message(path, listener) {
    override fun toJSON(): JSONObject = JSONObject().put("cid", cid).put("csid", csid).put("sid", session.sid).put("ott", session.ott)
}

class DataWupMessage(
    val type: DataWupMessageType,
    listener: ITransmissionResultListener?,
    cid: String,
    csid: String,
    session: ServerSession,
    val dataItems: Collection<DataItem>,
    private val extra: JSONObject
) : WupMessage(type.path, listener, cid, csid, session) {
    override fun toJSON(): JSONObject {
        val data = JSONObject()
        dataItems.forEach { item -> data.put(item.collectorID, (data.optJSONArray(item.collectorID) ?: JSONArray()).put(item.data)) }
        return super.toJSON().put("data", data).also { json -> extra.keys().forEach { json.put(it, extra.get(it)) } }
    }
}
