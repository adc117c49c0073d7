/*
 * Sends analytics events that are not tied to a stream container: SDK start-up, caller-defined
 * custom events and received notifications. Each method launches a coroutine on the injected
 * dispatcher through requestJwt and derives the user id from the fetched token. It then builds an
 * AnalyticsEvent and passes it to the inherited track, so each event is recorded after the call
 * returns.
 */
package analytics

import com.torradex.actioncards.analytics.model.AnalyticsEvent
import com.torradex.actioncards.analytics.model.CardContext
import com.torradex.actioncards.analytics.model.EventContext
import com.torradex.actioncards.analytics.model.SdkContext
import com.torradex.actioncards.analytics.model.StreamContext
import global.AACSdkHolder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tracking.BaseAnalyticsTracker
import services.consumer.TwoWayRemoteEvent
import jwt.JwtUtil
import app.data.repository.AnalyticsRepository

class MiniAacAnalyticsTracker(
	analyticsRepository: AnalyticsRepository,
	remoteEvent: TwoWayRemoteEvent,
	private val jwtUtil: JwtUtil,
	private val dispatcher: CoroutineDispatcher,
) : BaseAnalyticsTracker(analyticsRepository, remoteEvent) {

	companion object

	/**
	 * Performs the same token lookup as the stream tracker, but the expression body returns the
	 * launched Job, which the track methods here ignore.
	 */
	private fun requestJwt(callback: (jwt: String?) -> Unit) = CoroutineScope(dispatcher).launch {
		val jwt = AACSdkHolder.getAppInstance().userManager().getToken()
		callback(jwt)
	}

	fun trackSdkInitialized() {
		requestJwt { jwt ->
			val siteId = trackingKey
			// No container is involved, so the SDK context holds an empty container id and the
			// stream context has null position and counts.
			val sdkCtx = SdkContext("")
			val userId = jwtUtil.extractUserId(jwt ?: "")
			val streamCtx = StreamContext.create(null, null, null, false)
			val eventCtx = CardContext.create("", "", true, false)
			val event = AnalyticsEvent(
				siteId = siteId,
				eventName = "sdk-initialized",
				userId = userId,
				properties = null,
				streamContext = streamCtx,
				cardContext = eventCtx,
				sdkContext = sdkCtx,
			)
			track(event)
		}
	}

	fun trackCustomEvent(eventName: String, properties: Map<String, Any>) {
		requestJwt { jwt ->
			val siteId = trackingKey
			val userId = jwtUtil.extractUserId(jwt ?: "")
			// A custom event carries the caller's map as propertyMap, an EventContext in place of
			// card and stream contexts, and the event type custom.
			val eventCtx = EventContext()
			val sdkCtx = SdkContext("")
			val event = AnalyticsEvent(
				siteId = siteId,
				eventName = eventName,
				userId = userId,
				propertyMap = properties,
				eventContext = eventCtx,
				sdkContext = sdkCtx,
				eventType = "custom",
			)
			track(event)
		}
	}

	fun trackNotificationReceived(containerId: String, cardInstanceId: String) {
		requestJwt { jwt ->
			val siteId = trackingKey
			val sdkCtx = SdkContext(containerId)
			// The card context holds only the notification's card instance id, and the stream
			// context is marked multi-card.
			val eventCtx = CardContext(cardInstanceId)
			val userId = jwtUtil.extractUserId(jwt ?: "")
			val streamCtx = StreamContext.create(isMultiCardFeed = true)
			val event = AnalyticsEvent(
				siteId = siteId,
				eventName = "notification-received",
				userId = userId,
				cardContext = eventCtx,
				streamContext = streamCtx,
				sdkContext = sdkCtx,
			)
			track(event)
		}
	}
}
