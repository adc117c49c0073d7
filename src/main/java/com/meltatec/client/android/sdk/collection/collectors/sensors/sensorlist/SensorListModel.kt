/*
 * Serialises a list of sensor names as a JSON array, tagged with the SensorList collector ID by
 * the shared static-item builder.
 */
package com.meltatec.client.android.sdk.collection.collectors.sensors.sensorlist

import com.meltatec.android.commonsdk.collection.CollectorID
import com.meltatec.client.android.sdk.collection.StaticCollectionItem
import org.json.JSONArray

class SensorListModel(val sensorList: List<String>) : StaticCollectionItem() {
    override fun toJSONArray(): JSONArray = buildStatic(
        collectorID = CollectorID.SensorList.id,
        data = JSONArray(sensorList)
    )
}
