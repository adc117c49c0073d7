// Stand-in for the behaviour SDK's local addresses item.
package com.meltatec.client.android.sdk.collection.collectors.ip

import com.meltatec.android.commonsdk.collection.CollectorID
import com.meltatec.client.android.sdk.collection.StaticCollectionItem
import org.json.JSONArray

class LocalIPModel(private val ipList: List<String>) : StaticCollectionItem() {
    override fun toJSONArray() = buildStatic(CollectorID.LocalIP.id, JSONArray(ipList))
}
