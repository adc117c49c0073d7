// Stand-in for the behaviour SDK's internal event bus, on greenrobot's EventBus.
package services

import events.Event
import org.greenrobot.eventbus.EventBus

class EventBusService {
    private val bus = EventBus.builder().logNoSubscriberMessages(false).sendNoSubscriberEvent(false).build()

    fun register(subscriber: Any) = bus.register(subscriber)

    fun unregister(subscriber: Any) = bus.unregister(subscriber)

    fun post(event: Event) = bus.post(event)
}
