// Stand-in for the behaviour SDK's clipboard row: what was done, on which element, with the masked text.
package com.meltatec.client.android.sdk.collection.collectors.clipboard

import com.meltatec.client.android.sdk.collection.EventModel

enum class ClipEventType { COPY, CUT, PASTE }

class ClipboardEventModel(contextId: Int, eventId: Long, timestamp: Long, eventType: ClipEventType, elementHash: Int, text: String) :
    EventModel(contextId, eventId, timestamp, eventType, elementHash, text)
