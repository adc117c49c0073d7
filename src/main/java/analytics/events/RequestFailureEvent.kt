package analytics.events

import app.events.EventRequest
import com.torradex.actioncards.analytics.model.AnalyticsEvent
import com.torradex.actioncards.analytics.model.SdkContext

/** A request the platform refused, kept as a custom event so it is reported with the next send. */
object RequestFailureEvent {
    private const val EVENT_NAME = "sdk-request-failed"

    fun from(request: EventRequest): AnalyticsEvent = AnalyticsEvent(
        siteId = request.siteId,
        eventName = EVENT_NAME,
        userId = "",
        propertyMap = mapOf(
            "event" to request.event,
            "statusCode" to (request.statusCode ?: 0),
            "message" to (request.message ?: ""),
        ),
        sdkContext = SdkContext(),
        eventType = EVENT_NAME,
    )
}
