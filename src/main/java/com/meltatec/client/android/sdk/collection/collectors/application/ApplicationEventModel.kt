/*
 * Holds one foreground or background transition and serializes it for the backend as a positional
 * array.
 */
package com.meltatec.client.android.sdk.collection.collectors.application

import com.meltatec.android.commonsdk.backend.BackendModel
import org.json.JSONArray

class ApplicationEventModel(
    val contextID: Int,
    val eventID: Long,
    val timestamp: Long,
    val applicationLocation: ApplicationLocation
) : BackendModel() {
    override fun toJSONArray(): JSONArray {
        val jsonArray = JSONArray()
		jsonArray.put(contextID)
		jsonArray.put(eventID)
		jsonArray.put(timestamp)
		// The location is sent as its enum ordinal, so reordering ApplicationLocation constants
		// changes the values sent.
		jsonArray.put(applicationLocation.ordinal)
        return jsonArray
    }
}
