/*
 * Serializes the application name and package name as a static collection item. Both values pass
 * through clearNull, and the array is wrapped by buildStatic under the ApplicationName collector
 * ID.
 */
package com.meltatec.client.android.sdk.collection.collectors.application

import com.meltatec.android.commonsdk.collection.CollectorID
import com.meltatec.client.android.sdk.collection.StaticCollectionItem
import org.json.JSONArray

class ApplicationNameModel(
    val applicationName: String,
    val packageName: String
) : StaticCollectionItem() {
    override fun toJSONArray(): JSONArray {
        return JSONArray().also {
            it.put(applicationName.clearNull())
            it.put(packageName.clearNull())
        }.let { buildStatic(CollectorID.ApplicationName.id, it) }
    }
}
