// Stand-in for the behaviour SDK's page (context) change row.
package com.meltatec.client.android.sdk.collection.collectors.context

import com.meltatec.client.android.sdk.collection.EventModel

class ContextChangeModel(contextId: Int, className: String, contextName: String, timestamp: Long) :
    EventModel(contextId, className, contextName, timestamp)
