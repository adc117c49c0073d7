// Stand-in for the action-card SDK's base of its analytics trackers: tells the SDK observer, stores each event for the next upload and, over websockets, sends it at once.
package tracking

import analytics.events.RequestFailureEvent
import app.data.repository.AnalyticsRepository
import app.events.EventRequest
import com.torradex.actioncards.analytics.model.AnalyticsEvent
import com.torradex.actioncards.sdk.AACSDK
import com.torradex.actioncards.sdk.AACSDKConfig
import global.AACSdkHolder
import services.consumer.TwoWayRemoteEvent

abstract class BaseAnalyticsTracker(
    private val analyticsRepository: AnalyticsRepository,
    private val remoteEvent: TwoWayRemoteEvent,
) {
    /** The site the events are recorded for. */
    val trackingKey: String get() = AACSDKConfig.environmentId

    open fun track(event: AnalyticsEvent) {
        val sdk = AACSdkHolder.instance.instanceOrNull()
        sdk?.observer?.invoke(event.toObserverEvent())
        analyticsRepository.save(event)
        if (sdk?.apiProtocol == AACSDK.ApiProtocol.WEBSOCKETS) remoteEvent.sendAnalyticsEvent(event)
    }

    /** A request the platform refused, recorded as a request-failed event. */
    fun track(request: EventRequest) = track(RequestFailureEvent.from(request))
}
