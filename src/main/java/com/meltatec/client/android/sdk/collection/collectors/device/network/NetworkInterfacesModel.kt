package com.meltatec.client.android.sdk.collection.collectors.device.network

import com.meltatec.android.commonsdk.collection.CollectorID
import com.meltatec.client.android.sdk.collection.StaticCollectionItem
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds an already parsed network hardware information
 *
 * @param networkInterfaces An already parsed network hardware information - list of JSON objects describing the
 * network interfaces
 */
class NetworkInterfacesModel(val networkInterfaces : List<JSONObject>) : StaticCollectionItem() {

    /**
     * Each parsed interface object becomes one element of the array passed to buildStatic under
     * the NetworkInterfaces collector id.
     */
    override fun toJSONArray(): JSONArray = buildStatic(CollectorID.NetworkInterfaces.id, JSONArray(networkInterfaces))

}
