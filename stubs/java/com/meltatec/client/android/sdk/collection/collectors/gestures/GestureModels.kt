// Stand-in for the behaviour SDK's gesture rows and the long-press source the collector listens to.
package com.meltatec.client.android.sdk.collection.collectors.gestures

import android.view.MotionEvent
import com.meltatec.client.android.sdk.collection.EventModel

class TapEventModel(contextId: Int, eventId: Long, timestamp: Long, x: Float, y: Float) : EventModel(contextId, eventId, timestamp, x, y)

class LongPressEventModel(contextId: Int, eventId: Long, timestamp: Long, x: Float, y: Float) : EventModel(contextId, eventId, timestamp, x, y)

class FlingEventModel(contextId: Int, eventId: Long, timestamp: Long, startX: Float, startY: Float, velocityX: Float, velocityY: Float) :
    EventModel(contextId, eventId, timestamp, startX, startY, velocityX, velocityY)

class PinchEventModel(contextId: Int, eventId: Long, timestamp: Long, x: Float, y: Float, scale: Float) :
    EventModel(contextId, eventId, timestamp, x, y, scale)

interface ILongPressEventListener {
    fun onLongPress(event: MotionEvent)
}

interface ILongPressEventEmitter {
    fun setEventListener(listener: ILongPressEventListener)
    fun removeEventListener(listener: ILongPressEventListener)
}
