// Stand-in for the behaviour SDK's accessibility state row.
package com.meltatec.client.android.sdk.collection.collectors.accessibility

import com.meltatec.client.android.sdk.collection.EventModel

class AccessibilityEventModel(contextId: Int, eventId: Long, timestamp: Long, isAccessibility: Boolean, isTouchExploration: Boolean) :
    EventModel(contextId, eventId, timestamp, isAccessibility, isTouchExploration)
