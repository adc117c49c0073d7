/*
 * Holds one MAC address string and turns it into a JSONArray with the inherited buildStatic
 * helper, tagged with the MACAddress collector ID.
 */
package com.meltatec.client.android.sdk.collection.collectors.device.macAddress

import com.meltatec.android.commonsdk.collection.CollectorID
import com.meltatec.client.android.sdk.collection.StaticCollectionItem
import org.json.JSONArray

class MACAddressModel(
    val macAddress: String
) : StaticCollectionItem() {

    override fun toJSONArray(): JSONArray {
        // The value goes through unchanged.
        return buildStatic(CollectorID.MACAddress.id, macAddress)
    }

}
