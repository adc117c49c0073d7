// Stand-in for the behaviour SDK's queued item: one row under the key of the collector (or "static") that made it.
package com.meltatec.client.android.sdk.backend

import org.json.JSONArray

class DataItem(val collectorID: String, val data: JSONArray)
