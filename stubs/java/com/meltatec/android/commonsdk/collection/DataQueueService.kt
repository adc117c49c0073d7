// Stand-in for the behaviour SDK's data queue: collectors hand their models to the sink the client gives it.
package com.meltatec.android.commonsdk.collection

import com.meltatec.android.commonsdk.backend.BackendModel

class DataQueueService(private val sink: (String, BackendModel) -> Unit) {
    fun add(collectorID: String, model: BackendModel) = sink(collectorID, model)
}
