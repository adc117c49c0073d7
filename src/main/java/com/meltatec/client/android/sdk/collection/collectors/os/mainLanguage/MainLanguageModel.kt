/*
 * Holds the main-language string and serialises it through buildStatic as a JSONArray, keyed by
 * the MainLanguage collector ID.
 */
package com.meltatec.client.android.sdk.collection.collectors.os.mainLanguage

import com.meltatec.android.commonsdk.collection.CollectorID
import com.meltatec.client.android.sdk.collection.StaticCollectionItem
import org.json.JSONArray

class MainLanguageModel(val mainLanguage: String) : StaticCollectionItem() {
    /**
     * Builds the static element holding the device's main language.
     */
    override fun toJSONArray(): JSONArray {
        return buildStatic(CollectorID.MainLanguage.id, mainLanguage)
    }
}
