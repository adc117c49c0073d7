/*
 * Serialises a SIM type and its per-SIM data models into a static item under the SimExtData ID.
 */
package com.meltatec.client.android.sdk.collection.collectors.simData

import com.meltatec.android.commonsdk.collection.CollectorID
import com.meltatec.client.android.sdk.collection.StaticCollectionItem
import org.json.JSONArray

class MultiSimDataModel(
    val simType: SimType,
    val simDataList: List<SimDataModel> = ArrayList()
) : StaticCollectionItem() {

    internal fun dataListToJsonArray(): JSONArray = JSONArray().apply {
        simDataList.forEach { put(it.toJSONArray()) }
    }

    override fun toJSONArray(): JSONArray = buildStatic(
            CollectorID.SimExtData.id,
            data = JSONArray().apply {
                // Data always has two elements: the type value, then a nested array holding each
                // SIM's own JSON array, which is empty when simDataList is empty.
                put(simType.value)
                put(dataListToJsonArray())
            }
        )
}
