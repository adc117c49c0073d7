/*
 * Holds one analytics record and converts it into three shapes: an observer event, an API payload
 * and a custom-event payload. Defaults are evaluated each time an instance is built without them,
 * so each instance gets a fresh random UUID as its id and the current UTC time as its timestamp.
 * That timestamp is truncated to whole seconds and formatted as ISO date-time, so it has no
 * fractional part. siteId and eventType appear in none of the three converted forms.
 */
package com.torradex.actioncards.analytics.model

import com.torradex.actioncards.analytics.services.AACEventName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.UUID
import org.threeten.bp.Clock
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit

/**
 * An analytics event that can be converted to its API, custom-event and observer forms.
 *
 * @param eventName The event name as a String
 */
@JsonClass(generateAdapter = true)
open class AnalyticsEvent(
        val siteId: String = "",
        @Json(name = "analyticsEvent")
        val eventName: String,
        @Json(name = "endUserId")
        val userId: String,
        @Json(name = "properties")
        val properties: Properties? = Properties(),
        @Json(name = "customEventProperties")
        val propertyMap: Map<String,Any>? = null,
        @Json(name = "streamContext")
        val streamContext: StreamContext? = null,
        @Json(name = "cardContext")
        val cardContext: CardContext? = null,
        @Json(name = "eventContext")
        val eventContext: EventContext = EventContext(),
        @Json(name = "hostContext")
        val hostContext: HostContext? = HostContext(),
        @Json(name = "sdkContext")
        val sdkContext: SdkContext,
        @Json(name = "id") // This is a top-level field in the JSON Object,(i.e. not in an Object)
        val identifier: String = UUID.randomUUID().toString(),
        @Json(name = "eventType")
        val eventType: String? = null,
        @Json(name = "timestamp")
        val timestamp: String = ZonedDateTime.now(Clock.systemUTC())
                .truncatedTo(ChronoUnit.SECONDS)
                .format(DateTimeFormatter.ISO_DATE_TIME)
) {
    /**
     * The event name is parsed into AACEventName. Any name that fromString does not recognise
     * becomes Unknown instead of failing, and propertyMap is not carried over.
     */
    fun toObserverEvent(): AACSDKObserverEvent {
        return AACSDKObserverEvent(
                eventName = AACEventName.fromString(eventName) ?: AACEventName.Unknown,
                userId = userId,
                properties = properties,
                streamContext = streamContext,
                cardContext = cardContext,
                eventContext = eventContext,
                hostContext = hostContext,
                sdkContext = sdkContext,
                identifier = identifier,
                timestamp = timestamp
        )

    }

    /**
     * Copies every field that the API payload accepts, keeping id and timestamp unchanged, so a
     * repeated conversion describes the same event. The structured properties are sent, but
     * propertyMap is not.
     */
    fun toAnalyticEventForApi(): AnalyticEventForApi {
        return  AnalyticEventForApi(
                eventName = eventName,
                userId = userId,
                properties = properties,
                streamContext = streamContext,
                cardContext = cardContext,
                eventContext = eventContext,
                hostContext = hostContext,
                sdkContext = sdkContext,
                identifier = identifier,
                timestamp = timestamp
        )
    }

    /**
     * Sends propertyMap under customEventProperties in place of properties. hostContext,
     * identifier and timestamp are not passed to CustomEventForApi.
     */
    fun toCustomEventForApi(): CustomEventForApi {
        return CustomEventForApi(
                eventName = eventName,
                userId = userId,
                customEventProperties = propertyMap,
                streamContext = streamContext,
                cardContext = cardContext,
                sdkContext = sdkContext,
                eventContext = eventContext
        )
    }
}
