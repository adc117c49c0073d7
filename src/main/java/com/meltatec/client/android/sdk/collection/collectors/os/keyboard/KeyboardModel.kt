/*
 * Holds a list of keyboard names and serializes them as a nested JSON array through buildStatic,
 * under the Keyboards collector ID.
 */
package com.meltatec.client.android.sdk.collection.collectors.os.keyboard

import com.meltatec.android.commonsdk.collection.CollectorID
import com.meltatec.client.android.sdk.collection.StaticCollectionItem
import org.json.JSONArray

/**
 * Collection item that describes the list of keyboards
 */
internal class KeyboardModel(val keyboardList: List<String>) : StaticCollectionItem() {
    override fun toJSONArray(): JSONArray {
        // JSONArray built from a collection takes each entry as an element, so an empty list gives
        // an empty array.
        return buildStatic(CollectorID.Keyboards.id, JSONArray(keyboardList))
    }
}
