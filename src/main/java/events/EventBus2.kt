package events

/** Another name for [eventbus.EventBus2]. */
typealias EventBus2 = eventbus.EventBus2
