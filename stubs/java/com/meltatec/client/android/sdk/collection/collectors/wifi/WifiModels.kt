// Stand-in for the behaviour SDK's Wi-Fi row and nearby access points item.
package com.meltatec.client.android.sdk.collection.collectors.wifi

import com.meltatec.android.commonsdk.collection.CollectorID
import com.meltatec.client.android.sdk.collection.EventModel
import com.meltatec.client.android.sdk.collection.StaticCollectionItem
import org.json.JSONArray
import org.json.JSONObject

class WifiInfoModel(contextId: Int, eventId: Long, timestamp: Long, ssidHash: String, bssid: String?, ip: String?) :
    EventModel(contextId, eventId, timestamp, ssidHash, bssid, ip)

class LatestAccessPointsModel(private val accessPoints: List<JSONObject>) : StaticCollectionItem() {
    override fun toJSONArray() = buildStatic(CollectorID.LatestAccessPoints.id, JSONArray(accessPoints))
}
