// Stand-in for the behaviour SDK's messages to its backend: each has a path under the backend address and a JSON body.
package com.meltatec.client.android.sdk.backend.communication.messaging

import com.meltatec.client.android.sdk.backend.communication.ITransmissionResultListener
import org.json.JSONArray
import org.json.JSONObject

abstract class Message(val path: String, val listener: ITransmissionResultListener?) {
    abstract fun toJSON(): JSONObject
}

/** The SDK's log lines for the session. */
class LogMessage(private val csid: String, private val sid: String?, private val logs: List<JSONObject>) : Message("logs", null) {
    override fun toJSON(): JSONObject = JSONObject().put("csid", csid).put("sid", sid).put("logs", JSONArray(logs))
}
