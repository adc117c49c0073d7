// Stand-in for the behaviour SDK's mouse row (a web view's mouse events; nothing native sends one).
package com.meltatec.client.android.sdk.collection.collectors.hybrid

import com.meltatec.client.android.sdk.collection.EventModel

class MouseEventModel(contextId: Int, eventId: Long, timestamp: Long, x: Int, y: Int) : EventModel(contextId, eventId, timestamp, x, y)
