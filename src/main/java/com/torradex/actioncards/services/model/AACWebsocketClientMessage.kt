/*
 * Defines the messages the client sends over the websocket and turns them into JSON. Each subtype
 * passes its type label to the base constructor. The shared polymorphic adapter in the companion
 * writes the matching label under the messageType key, so the labels in the constructors and in
 * withSubtype must stay equal. Every message also carries a random lowercase UUID as messageId.
 */
package com.torradex.actioncards.services.model

import com.torradex.actioncards.feed.lib.Logger
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import java.util.Locale
import java.util.UUID

/**
 * These classes are the structure of the object which can be sent in a message by the client
 * over the websocket.
 *
 */
@Suppress("PropertyName")
internal sealed class AACWebsocketClientMessage private constructor(
    @Transient private val messageType: String = "",
) {

    @JsonClass(generateAdapter = true)
    internal class Auth(val authToken: String) : AACWebsocketClientMessage("auth")

    @JsonClass(generateAdapter = true)
    internal class Subscribe(val data: AACWebsocketClientSubscriptionBody) : AACWebsocketClientMessage("subscribe")

    @JsonClass(generateAdapter = true)
    internal class Unsubscribe(val data: AACWebsocketClientUnsubscribeBody) : AACWebsocketClientMessage("unsubscribe")

    @JsonClass(generateAdapter = true)
    internal class WebsocketAnalyticEvent(val data : AACWebSocketClientAnalyticsBody) : AACWebsocketClientMessage("events")

    @Json(name = "messageId")
    var messageId: String = UUID.randomUUID().toString().lowercase(Locale.getDefault())

    /**
     * Method for converting this message to a string.
     *
     * @return String representing JSON object, or null if not successful.
     */
    open fun toJsonString(): String? {
        /**
         * Serialises through the single shared adapter. Any exception is logged with the message's
         * type label and turned into a null result instead of being thrown.
         */
        return try {
            jsonAdapter.toJson(this)
        } catch (e: Exception) {
            Logger.error(
                e,
                "Failed to convert Websocket client message to string (message was of type $messageType)."
            )
            null
        }
    }

    companion object {
        /**
         * Built once when the class initialises. AACFilterAdapter is registered so that filter
         * states inside subscription bodies are written by its custom ToJson.
         */
        private val jsonAdapter = Moshi.Builder()
            .add(
                PolymorphicJsonAdapterFactory.of(
                    AACWebsocketClientMessage::class.java,
                    "messageType"
                )
                    .withSubtype(Auth::class.java, "auth")
                    .withSubtype(Subscribe::class.java, "subscribe")
                    .withSubtype(Unsubscribe::class.java, "unsubscribe")
                    .withSubtype(WebsocketAnalyticEvent::class.java, "events")
            )
            .add(AACFilterAdapter())
            .build()
            .adapter(AACWebsocketClientMessage::class.java)
    }
}
