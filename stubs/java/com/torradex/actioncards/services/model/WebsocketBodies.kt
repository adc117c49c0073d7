// Stand-in for the action-card SDK's websocket message bodies (their JSON adapters ship with the app).
package com.torradex.actioncards.services.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.torradex.actioncards.feed.lib.ReflectiveJsonAdapter
import com.torradex.actioncards.analytics.model.AnalyticEventForApi
import com.torradex.actioncards.feed.feature.filter.AACCardListFilter

@JsonClass(generateAdapter = true)
internal class AACWebsocketClientSubscriptionBody(val subscriptions: List<AACWebsocketClientSubscription>)

@JsonClass(generateAdapter = true)
class AACWebsocketClientUnsubscribeBody(val subscriptionIds: List<String>)

@JsonClass(generateAdapter = true)
internal class AACWebSocketClientAnalyticsBody(val events: List<AnalyticEventForApi>)

@JsonClass(generateAdapter = true)
class AACWebsocketServerEventsProcessedBody(val eventIds: List<String>)

/** One stream container subscription of the websocket client. */
internal data class SubscriptionItem(
    val streamContainerId: String,
    val subscriptionId: String,
    val filters: List<AACCardListFilter>?,
)

internal class AACWebsocketClientMessage_AuthJsonAdapter(moshi: Moshi) : ReflectiveJsonAdapter<AACWebsocketClientMessage.Auth>(moshi, AACWebsocketClientMessage.Auth::class)
internal class AACWebsocketClientMessage_SubscribeJsonAdapter(moshi: Moshi) : ReflectiveJsonAdapter<AACWebsocketClientMessage.Subscribe>(moshi, AACWebsocketClientMessage.Subscribe::class)
internal class AACWebsocketClientMessage_UnsubscribeJsonAdapter(moshi: Moshi) : ReflectiveJsonAdapter<AACWebsocketClientMessage.Unsubscribe>(moshi, AACWebsocketClientMessage.Unsubscribe::class)
internal class AACWebsocketClientMessage_WebsocketAnalyticEventJsonAdapter(moshi: Moshi) : ReflectiveJsonAdapter<AACWebsocketClientMessage.WebsocketAnalyticEvent>(moshi, AACWebsocketClientMessage.WebsocketAnalyticEvent::class)
internal class AACWebsocketServerMessage_EventsProcessedJsonAdapter(moshi: Moshi) : ReflectiveJsonAdapter<AACWebsocketServerMessage.EventsProcessed>(moshi, AACWebsocketServerMessage.EventsProcessed::class)
