// Stand-in for the behaviour SDK's once-per-session data item: a [collector id, value] pair.
package com.meltatec.client.android.sdk.collection

import com.meltatec.android.commonsdk.backend.BackendModel
import org.json.JSONArray
import org.json.JSONObject

abstract class StaticCollectionItem : BackendModel() {
    protected fun buildStatic(collectorID: String, data: Any?): JSONArray = JSONArray().put(collectorID).put(data ?: JSONObject.NULL)

    @JvmName("clearNullText")
    protected fun String?.clearNull() = this ?: ""
}

/** An event row: its values in order, enums by ordinal. */
abstract class EventModel(private vararg val values: Any?) : BackendModel() {
    override fun toJSONArray() = JSONArray(values.map { if (it is Enum<*>) it.ordinal else it ?: JSONObject.NULL })
}
