// Stand-in for the action-card SDK's analytics model types: event properties and contexts, written from their callers.
package com.torradex.actioncards.analytics.model

import com.squareup.moshi.JsonClass
import com.torradex.actioncards.feed.feature.feedback.FeedbackType
import com.torradex.actioncards.feed.lib.ReflectiveJsonAdapter
import com.squareup.moshi.Moshi
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

@JsonClass(generateAdapter = true)
data class Properties @JvmOverloads constructor(
    val subviewId: String? = null,
    val subviewTitle: String? = null,
    val subviewLevel: Int? = null,
    val linkMethod: String? = null,
    val url: String? = null,
    val payload: Map<String, Any>? = null,
    val resolvedVariables: Map<String, String>? = null,
    val reason: String? = null,
    val message: String? = null,
    val source: String? = null,
    val path: String? = null,
    val statusCode: Int? = null,
    val responseValues: Map<String, Any>? = null,
) {
    companion object {
        fun create() = Properties()
        fun forVoteUp(source: ActionSource) = Properties(source = source.name)
        fun forVoteDown(feedbackType: FeedbackType, source: ActionSource, comment: String?) =
            Properties(reason = feedbackType.name, message = comment, source = source.name)
        fun forVideo(url: String) = Properties(url = url)
        fun forRedirect(destination: String?) = Properties(linkMethod = "url", url = destination)
        fun forRedirectData(data: Map<String, Any>?) = Properties(linkMethod = "payload", payload = data)
        fun forSubview(title: String?, subviewId: String?, level: Int?) = Properties(subviewId = subviewId, subviewTitle = title, subviewLevel = level)
        fun forRuntimeVariables(variables: Map<String, String>) = Properties(resolvedVariables = variables)
    }
}

@JsonClass(generateAdapter = true)
data class StreamContext(
    val cardPositionInStream: Int? = null,
    val streamLength: Int? = null,
    val streamLengthVisible: Int? = null,
    val displayMode: String? = null,
) {
    companion object {
        fun create(position: Int? = null, totalCards: Int? = null, visibleCards: Int? = null, isMultiCardFeed: Boolean) =
            StreamContext(position, totalCards, visibleCards, if (isMultiCardFeed) "stream" else "single")
    }
}

@JsonClass(generateAdapter = true)
data class CardContext(
    val cardInstanceId: String? = null,
    val cardInstanceStatus: String? = null,
    val cardPresentation: String? = null,
    val cardViewState: String? = null,
) {
    companion object {
        fun create(cardInstanceId: String, status: String, needsAttention: Boolean, isSubview: Boolean) =
            CardContext(cardInstanceId, status, if (isSubview) "subview" else "individual", if (needsAttention) "needsAttention" else "default")
    }
}

@JsonClass(generateAdapter = true)
data class EventContext(
    val userLocalTimestamp: String? = ZonedDateTime.now().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
)

@JsonClass(generateAdapter = true)
class HostContext

@JsonClass(generateAdapter = true)
data class SdkContext(val containerId: String? = "")

@JsonClass(generateAdapter = true)
class AnalyticEventForApi(
    val eventName: String,
    val userId: String,
    val properties: Properties? = null,
    val streamContext: StreamContext? = null,
    val cardContext: CardContext? = null,
    val eventContext: EventContext = EventContext(),
    val hostContext: HostContext? = null,
    val sdkContext: SdkContext,
    val identifier: String = "",
    val timestamp: String = "",
)

@JsonClass(generateAdapter = true)
class CustomEventForApi(
    val eventName: String,
    val eventType: String = "custom",
    val userId: String,
    val customEventProperties: Map<String, Any>? = null,
    val streamContext: StreamContext? = null,
    val cardContext: CardContext? = null,
    val eventContext: EventContext = EventContext(),
    val sdkContext: SdkContext,
    val identifier: String = "",
    val timestamp: String = "",
)

/** A batch of stored events; sent per site. */
class AnalyticsEventList(private val events: List<AnalyticsEvent>) {
    fun events() = events
    fun isEmpty() = events.isEmpty()
    fun eventIds() = events.map { it.identifier }
    fun groupBySite(): Map<String, AnalyticsEventList> = events.groupBy { it.siteId }.mapValues { AnalyticsEventList(it.value) }
    fun toAnalyticsEventListForApi() = events.map { it.toAnalyticEventForApi() }
    fun toCustomEventListForApi() = CustomEventListForApi(events.map { it.toCustomEventForApi() })
}

/** An event as the SDK's observers receive it. */
class AACSDKObserverEvent(
    val eventName: com.torradex.actioncards.analytics.services.AACEventName,
    val userId: String = "",
    val properties: Properties? = null,
    val streamContext: StreamContext? = null,
    val cardContext: CardContext? = null,
    val eventContext: EventContext? = null,
    val hostContext: HostContext? = null,
    val sdkContext: SdkContext? = null,
    val identifier: String = "",
    val timestamp: String = "",
    val eventType: String? = null,
) {
    companion object {
        fun fromRequestFailedEvent(request: app.events.EventRequest?) = AACSDKObserverEvent(
            com.torradex.actioncards.analytics.services.AACEventName.RequestFailed, "",
            Properties(path = request?.event, statusCode = request?.statusCode, message = request?.message),
        )
    }
}

class PropertiesJsonAdapter(moshi: Moshi) : ReflectiveJsonAdapter<Properties>(moshi, Properties::class)
class StreamContextJsonAdapter(moshi: Moshi) : ReflectiveJsonAdapter<StreamContext>(moshi, StreamContext::class)
class CardContextJsonAdapter(moshi: Moshi) : ReflectiveJsonAdapter<CardContext>(moshi, CardContext::class)
class EventContextJsonAdapter(moshi: Moshi) : ReflectiveJsonAdapter<EventContext>(moshi, EventContext::class)
class HostContextJsonAdapter(moshi: Moshi) : ReflectiveJsonAdapter<HostContext>(moshi, HostContext::class)
class SdkContextJsonAdapter(moshi: Moshi) : ReflectiveJsonAdapter<SdkContext>(moshi, SdkContext::class)
class AnalyticsEventJsonAdapter(moshi: Moshi) : ReflectiveJsonAdapter<AnalyticsEvent>(moshi, AnalyticsEvent::class)
