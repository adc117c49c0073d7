// Stand-in for the behaviour SDK's battery and displays items.
package com.meltatec.client.android.sdk.collection.collectors.hardware

import com.meltatec.android.commonsdk.collection.CollectorID
import com.meltatec.client.android.sdk.collection.StaticCollectionItem
import org.json.JSONArray
import org.json.JSONObject

enum class PowerSource { NONE, AC, USB, WIRELESS }

class BatteryStatusModel(
    private val contextId: Int, private val eventId: Long, private val timestamp: Long,
    private val chargeLevel: Float, private val isCharging: Boolean, private val powerSource: PowerSource
) : StaticCollectionItem() {
    override fun toJSONArray() =
        buildStatic(CollectorID.BatteryStatus.id, JSONArray(listOf(contextId, eventId, timestamp, chargeLevel, isCharging, powerSource.ordinal)))
}

class DisplaysModel(private val displays: List<DisplayModel>) : StaticCollectionItem() {
    class DisplayModel(val width: Int, val height: Int, val xdpi: Float, val ydpi: Float, val name: String)

    override fun toJSONArray() = buildStatic(CollectorID.Displays.id, JSONArray(displays.map {
        JSONObject().put("width", it.width).put("height", it.height).put("xdpi", it.xdpi).put("ydpi", it.ydpi).put("name", it.name)
    }))
}
