// Stand-in for the Compose module's event bus: trackers publish, the Compose collectors subscribe while started.
package com.meltatec.android.jetpackcomposesdk.events

import com.meltatec.android.commonsdk.collection.CollectorID
import org.greenrobot.eventbus.EventBus

object EventBusWrapper {
    private val bus = EventBus.builder().logNoSubscriberMessages(false).sendNoSubscriberEvent(false).build()

    fun publish(event: CollectEvent) = bus.post(event)

    fun subscribe(subscriber: Any) = bus.register(subscriber)

    fun unsubscribe(subscriber: Any) = bus.unregister(subscriber)
}

class CollectEvent(val collectorID: CollectorID, val data: Any?)
