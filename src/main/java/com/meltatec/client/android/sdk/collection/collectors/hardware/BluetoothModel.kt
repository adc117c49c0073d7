/*
 * Holds a list of JSON objects and serializes it as one Bluetooth static item.
 */
package com.meltatec.client.android.sdk.collection.collectors.hardware

import com.meltatec.android.commonsdk.collection.CollectorID
import com.meltatec.client.android.sdk.collection.StaticCollectionItem

import org.json.JSONArray
import org.json.JSONObject

internal class BluetoothModel constructor(val bluetoothList: List<JSONObject>) : StaticCollectionItem() {

    override fun toJSONArray(): JSONArray {
        // Wraps the whole list in a single JSONArray before buildStatic tags it with the Bluetooth
        // id.
        return buildStatic(CollectorID.Bluetooth.id, JSONArray(bluetoothList))
    }
}
