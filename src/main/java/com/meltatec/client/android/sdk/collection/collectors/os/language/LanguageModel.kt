/*
 * Holds the user's preferred languages and serializes them as a nested JSON array through
 * buildStatic, under the Language collector ID.
 */
package com.meltatec.client.android.sdk.collection.collectors.os.language

import com.meltatec.android.commonsdk.collection.CollectorID
import com.meltatec.client.android.sdk.collection.StaticCollectionItem
import org.json.JSONArray

/**
 * Collection item that describes the user's language preferences
 */
internal class LanguageModel(val languagesList: List<String>) : StaticCollectionItem() {
    override fun toJSONArray(): JSONArray {
        // List order is kept in the array, so the preference order survives serialization.
        return buildStatic(CollectorID.Language.id, JSONArray(languagesList))
    }
}
