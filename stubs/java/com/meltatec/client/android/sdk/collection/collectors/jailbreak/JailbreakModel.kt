// Stand-in for the behaviour SDK's rooted-device item.
package com.meltatec.client.android.sdk.collection.collectors.jailbreak

import com.meltatec.android.commonsdk.collection.CollectorID
import com.meltatec.client.android.sdk.collection.StaticCollectionItem
import org.json.JSONArray

class JailbreakModel(
    private val isRooted: Boolean, private val applications: List<String>, private val paths: List<String>, private val permissions: List<String>
) : StaticCollectionItem() {
    override fun toJSONArray() =
        buildStatic(CollectorID.Jailbreak.id, JSONArray(listOf(isRooted, JSONArray(applications), JSONArray(paths), JSONArray(permissions))))
}
