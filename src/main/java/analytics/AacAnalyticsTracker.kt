/*
 * Turns feed, card, vote, video, redirect, snooze, subview and runtime-variable callbacks from one
 * stream container into named analytics events. Each method first takes what it needs from its
 * arguments, then calls requestJwt. That fetches the user token on a new coroutine on the injected
 * dispatcher and runs the builder there. The builder derives the user id from the token, assembles
 * card, stream and SDK contexts, and passes the event to the inherited track. Because building
 * happens later on the dispatcher, the container id, the multi-card flag, the configuration and
 * trackingKey are read when the coroutine runs, not when the method was called.
 */
package analytics

import com.torradex.actioncards.analytics.model.ActionSource
import com.torradex.actioncards.analytics.model.AnalyticsEvent
import com.torradex.actioncards.analytics.model.CardContext
import com.torradex.actioncards.analytics.model.Properties
import com.torradex.actioncards.analytics.model.SdkContext
import com.torradex.actioncards.analytics.model.StreamContext
import com.torradex.actioncards.feed.data.model.Card
import com.torradex.actioncards.feed.feature.feedback.FeedbackType
import com.torradex.actioncards.sdk.AACStreamContainer
import global.AACSdkHolder
import video.VideoEventType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tracking.BaseAnalyticsTracker
import services.consumer.TwoWayRemoteEvent
import contracts.AACAnalyticsTracker
import jwt.JwtUtil
import app.data.repository.AnalyticsRepository

/**
 * aacStreamContainer supplies the container id, multi-card flag and configuration used on every
 * event built here; analyticsRepository and remoteEvent go only to BaseAnalyticsTracker, and
 * dispatcher decides where token lookups and event building run.
 */
internal class AacAnalyticsTracker(
	private val aacStreamContainer: AACStreamContainer,
	private val jwtUtil: JwtUtil,
	analyticsRepository: AnalyticsRepository,
	remoteEvent: TwoWayRemoteEvent,
	private val dispatcher: CoroutineDispatcher,
) : BaseAnalyticsTracker(analyticsRepository, remoteEvent), AACAnalyticsTracker {

	companion object

	/**
	 * Converts a position to the value reported in the stream context: 0 becomes 1 and 4 becomes
	 * 5, while null stays null, so an unknown position is never turned into a number.
	 */
	private fun Int?.plusOne(): Int? = this?.plus(1)

	/**
	 * Each call creates its own CoroutineScope and launches on dispatcher, so the caller returns
	 * before the token is fetched, and callback runs on that coroutine with a token that may be
	 * null; nothing here cancels the scope or waits for the job.
	 */
	private fun requestJwt(callback: (jwt: String?) -> Unit) {
		CoroutineScope(dispatcher).launch {
			// The token is fetched afresh for every event, so each event uses whatever the user
			// manager returns at that moment.
			val jwt = AACSdkHolder.getAppInstance().userManager().getToken()
			callback(jwt)
		}
	}

	override fun feedDisplayed(needsAttention: Boolean, totalCards: Int?, totalContainers: Int?) {
		val props = Properties.create()
		requestJwt { jwt ->
			val siteId = this.trackingKey
			// A missing token is passed on as an empty string rather than null; every builder in
			// this class follows the same pattern.
			val userId = jwtUtil.extractUserId(jwt ?: "")
			// The feed-level event is not about one card, so the card context carries an empty id
			// and status.
			val eventCtx = CardContext.create("", "", needsAttention, false)
			// The feed event reports position 0 directly without plusOne, while card events report
			// their position plus one.
			val streamCtx = StreamContext.create(0, totalCards, totalContainers, aacStreamContainer.isMultiCardFeed)
			val sdkCtx = SdkContext(aacStreamContainer.containerId)
			val event = AnalyticsEvent(
				siteId = siteId,
				eventName = "stream-displayed",
				userId = userId,
				properties = props,
				streamContext = streamCtx,
				cardContext = eventCtx,
				sdkContext = sdkCtx,
			)
			track(event)
		}

	}

	override fun cardDisplayed(card: Card, needsAttention: Boolean, position: Int?, totalCards: Int?, totalContainers: Int?) {
		// Card id and status are read before launching, so the event carries the values seen at
		// call time rather than when the coroutine runs.
		val cardId = card.instance.id
		val cardStatus = card.instance.status
		requestJwt { jwt ->
			val siteId = this.trackingKey
			val sdkCtx = SdkContext(aacStreamContainer.containerId)
			val eventCtx = CardContext.create(cardId, cardStatus, needsAttention, false)
			val userId = jwtUtil.extractUserId(jwt ?: "")
			// A card at index 2 is reported with position 3; a null position stays null.
			val streamContext = StreamContext.create(position.plusOne(), totalCards, totalContainers, aacStreamContainer.isMultiCardFeed)
			val event = AnalyticsEvent(
				siteId = siteId,
				eventName = "card-displayed",
				userId = userId,
				streamContext = streamContext,
				cardContext = eventCtx,
				sdkContext = sdkCtx,
			)
			track(event)
		}
	}

	override fun cardVotedUp(card: Card, source: ActionSource, needsAttention: Boolean, position: Int?, totalCards: Int?, totalContainers: Int?) {
		val cardId = card.instance.id
		val cardStatus = card.instance.status
		// Properties record the vote's ActionSource and are built on the calling thread before the
		// token lookup.
		val props = Properties.forVoteUp(source)

		requestJwt { jwt ->
			val siteId = this.trackingKey
			val sdkCtx = SdkContext(aacStreamContainer.containerId)
			val userId = jwtUtil.extractUserId(jwt ?: "")
			val streamCtx = StreamContext.create(position.plusOne(), totalCards, totalContainers, aacStreamContainer.isMultiCardFeed)
			val eventCtx = CardContext.create(cardId, cardStatus, needsAttention, false)

			val event = AnalyticsEvent(
				siteId = siteId,
				eventName = "card-voted-up",
				userId = userId,
				properties = props,
				streamContext = streamCtx,
				cardContext = eventCtx,
				sdkContext = sdkCtx,
			)
			track(event)
		}
	}

	override fun cardVotedDown(card: Card, source: ActionSource, needsAttention: Boolean, position: Int?, totalCards: Int?, totalContainers: Int?, feedbackType: FeedbackType, comment: String?) {
		val cardId = card.instance.id
		val cardStatus = card.instance.status
		// feedbackType, source and the optional comment all go into the properties; a null comment
		// is passed as it is.
		val props = Properties.forVoteDown(feedbackType, source, comment)
		requestJwt { jwt ->
			val siteId = this.trackingKey
			val sdkCtx = SdkContext(aacStreamContainer.containerId)
			val userId = jwtUtil.extractUserId(jwt ?: "")
			val streamCtx = StreamContext.create(position.plusOne(), totalCards, totalContainers, aacStreamContainer.isMultiCardFeed)
			val eventCtx = CardContext.create(cardId, cardStatus, needsAttention, false)

			val event = AnalyticsEvent(
				siteId = siteId,
				eventName = "card-voted-down",
				userId = userId,
				properties = props,
				streamContext = streamCtx,
				cardContext = eventCtx,
				sdkContext = sdkCtx,
			)
			track(event)
		}
	}

	override fun videoEvent(cardId: String, cardStatus: String, position: Int?, url: String, eventType: VideoEventType, partner: Boolean) {
		val props = Properties.forVideo(url)
		// Any event type other than VIDEO_PLAYED, not only a completion, is named video-completed.
		val name = if (eventType == VideoEventType.VIDEO_PLAYED) "video-played" else "video-completed"
		requestJwt { jwt ->
			val siteId = this.trackingKey
			val sdkCtx = SdkContext(aacStreamContainer.containerId)
			// A video event carries no needs-attention state, so that slot is false as for subview events.
			val eventCtx = CardContext.create(cardId, cardStatus, false, false)
			val userId = jwtUtil.extractUserId(jwt ?: "")
			// Only position and the multi-card flag are given, so the card and container totals
			// take whatever defaults StreamContext.create has.
			val streamContext = StreamContext.create(position.plusOne(), isMultiCardFeed = aacStreamContainer.isMultiCardFeed)

			val event = AnalyticsEvent(
				siteId = siteId,
				eventName = name,
				userId = userId,
				properties = props,
				streamContext = streamContext,
				cardContext = eventCtx,
				sdkContext = sdkCtx,
			)
			track(event)
		}
	}

	override fun userRedirected(cardId: String, cardStatus: String, needsAttention: Boolean, redirectWasManuallyTriggered: Boolean, redirectDestination: String?, data: Map<String, Any>?, position: Int?, totalCards: Int?, totalContainers: Int?) {
		// A manually triggered redirect records only its destination; any other redirect records
		// only the data map.
		val props = if (redirectWasManuallyTriggered) Properties.forRedirect(redirectDestination) else Properties.forRedirectData(data)
		requestJwt { jwt ->
			val siteId = this.trackingKey
			val sdkCtx = SdkContext(aacStreamContainer.containerId)
			val userId = jwtUtil.extractUserId(jwt ?: "")
			val streamCtx = StreamContext.create(position.plusOne(), totalCards, totalContainers, aacStreamContainer.isMultiCardFeed)
			val eventCtx = CardContext.create(cardId, cardStatus, needsAttention, false)
			val event = AnalyticsEvent(
				siteId = siteId,
				eventName = "user-redirected",
				userId = userId,
				properties = props,
				streamContext = streamCtx,
				cardContext = eventCtx,
				sdkContext = sdkCtx,
			)
			track(event)
		}
	}

	/**
	 * Snooze tracking has no override here, so callers need the concrete AacAnalyticsTracker
	 * rather than the AACAnalyticsTracker interface to reach it.
	 */
	fun trackSnoozeOptionsDisplayed(
		cardId: String,
		cardStatus: String,
		needsAttention: Boolean,
		position: Int?,
		totalCards: Int?,
		totalContainers: Int?,
	) {
		requestJwt { jwt ->
			val siteId = trackingKey
			val userId = jwtUtil.extractUserId(jwt ?: "")
			val eventCtx = CardContext.create(cardId, cardStatus, needsAttention, false)
			val streamCtx = StreamContext.create(position.plusOne(), totalCards, totalContainers, aacStreamContainer.isMultiCardFeed)
			val sdkCtx = SdkContext(aacStreamContainer.containerId)
			val event = AnalyticsEvent(
				siteId = siteId,
				eventName = "snooze-options-displayed",
				userId = userId,
				streamContext = streamCtx,
				cardContext = eventCtx,
				sdkContext = sdkCtx,
			)
			track(event)
		}
	}

	/**
	 * Built the same way as trackSnoozeOptionsDisplayed, with only the event name differing; keep
	 * the two in step when changing either.
	 */
	fun trackSnoozeOptionsCanceled(
		cardId: String,
		cardStatus: String,
		needsAttention: Boolean,
		position: Int?,
		totalCards: Int?,
		totalContainers: Int?,
	) {
		requestJwt { jwt ->
			val siteId = trackingKey
			val userId = jwtUtil.extractUserId(jwt ?: "")
			val eventCtx = CardContext.create(cardId, cardStatus, needsAttention, false)
			val streamCtx = StreamContext.create(position.plusOne(), totalCards, totalContainers, aacStreamContainer.isMultiCardFeed)
			val sdkCtx = SdkContext(aacStreamContainer.containerId)
			val event = AnalyticsEvent(
				siteId = siteId,
				eventName = "snooze-options-canceled",
				userId = userId,
				streamContext = streamCtx,
				cardContext = eventCtx,
				sdkContext = sdkCtx,
			)
			track(event)
		}
	}

	override fun subviewDisplayed(modalTitle: String?, cardId: String, cardStatus: String, url: String?, status: Int?, position: Int?, totalCards: Int?, totalContainers: Int?) {
		// Title, URL and status go into the properties; the card context always carries false for
		// needs-attention because the subview methods take no such argument.
		val props = Properties.forSubview(modalTitle, url, status)
		requestJwt { jwt ->
			val siteId = this.trackingKey
			val userId = jwtUtil.extractUserId(jwt ?: "")
			val eventCtx = CardContext.create(cardId, cardStatus, false, false)
			val streamCtx = StreamContext.create(position.plusOne(), totalCards, totalContainers, aacStreamContainer.isMultiCardFeed)
			val sdkCtx = SdkContext(aacStreamContainer.containerId)
			val event = AnalyticsEvent(
				siteId = siteId,
				eventName = "card-subview-displayed",
				userId = userId,
				properties = props,
				streamContext = streamCtx,
				cardContext = eventCtx,
				sdkContext = sdkCtx,
			)
			track(event)
		}
	}

	/**
	 * Built the same way as subviewDisplayed, differing only in the event name.
	 */
	override fun subviewExited(modalTitle: String?, cardId: String, cardStatus: String, url: String?, status: Int?, position: Int?, totalCards: Int?, totalContainers: Int?) {
		val props = Properties.forSubview(modalTitle, url, status)

		requestJwt { jwt ->
			val siteId = this.trackingKey
			val userId = jwtUtil.extractUserId(jwt ?: "")
			val eventCtx = CardContext.create(cardId, cardStatus, false, false)
			val streamCtx = StreamContext.create(position.plusOne(), totalCards, totalContainers, aacStreamContainer.isMultiCardFeed)
			val sdkCtx = SdkContext(aacStreamContainer.containerId)
			val event = AnalyticsEvent(
				siteId = siteId,
				eventName = "card-subview-exited",
				userId = userId,
				properties = props,
				streamContext = streamCtx,
				cardContext = eventCtx,
				sdkContext = sdkCtx,
			)
			track(event)
		}
	}

	override fun runtimeVarsUpdated(card: Card, needsAttention: Boolean, position: Int?, totalCards: Int?, totalContainers: Int?) {
		// An empty runtime-variable map ends the call here, before any coroutine or token lookup,
		// so neither an event nor an observer callback is produced.
		val rvs = card.runtimeVariablesAsMap()
		if(rvs.isEmpty()) return
		val cardId = card.instance.id
		val cardStatus = card.instance.status
		val props = Properties.forRuntimeVariables(rvs)
		// The runtime-variable analytics flag is read inside this coroutine, so its value when the
		// coroutine runs picks the route; in the disabled case a null observer means the event
		// goes nowhere.
		requestJwt { jwt ->
			val siteId = this.trackingKey
			val sdkCtx = SdkContext(aacStreamContainer.containerId)
			val userId = jwtUtil.extractUserId(jwt ?: "")
			val streamCtx = StreamContext.create(position.plusOne(), totalCards, totalContainers, aacStreamContainer.isMultiCardFeed)
			val eventCtx = CardContext.create(cardId, cardStatus, needsAttention, false)

			val event = AnalyticsEvent(
				siteId = siteId,
				eventName = "runtime-vars-updated",
				userId = userId,
				properties = props,
				streamContext = streamCtx,
				cardContext = eventCtx,
				sdkContext = sdkCtx,
			)
			// With runtime-variable analytics disabled the event only reaches the SDK observer
			if(aacStreamContainer.configuration.runtimeVariableAnalyticsEnabled) track(event)
			else AACSdkHolder.getAppInstance().observer?.invoke(event.toObserverEvent())
		}
	}
}
