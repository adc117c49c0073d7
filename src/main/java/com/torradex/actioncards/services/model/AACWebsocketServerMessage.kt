/*
 * Models the server's websocket messages as a sealed hierarchy and turns raw JSON text into one of
 * its subclasses. A shared adapter picks the subclass from the "messageType" member, and card
 * updates met during the same read are dispatched the same way on their "type" member. parse wraps
 * that adapter and turns a null result, an unrecognised message type or any exception into a null
 * return. Only the exception case is logged.
 */
package com.torradex.actioncards.services.model

import com.torradex.actioncards.feed.lib.Logger
import com.torradex.actioncards.feed.lib.SingleToArray
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

/**
 * Each subclass passes up the same string that the adapter below registers as its label.
 */
sealed class AACWebsocketServerMessage(private val messageType: String) {
    /**
     * Not registered as a subtype, so it is produced only as the default value for "messageType"
     * labels that match none of the registered ones.
     */
    @JsonClass(generateAdapter = true)
    internal class Unsupported : AACWebsocketServerMessage("unsupported")

    @JsonClass(generateAdapter = true)
    internal class AuthSuccess : AACWebsocketServerMessage("auth-success")

    @JsonClass(generateAdapter = true)
    internal class TokenExpiry : AACWebsocketServerMessage("token-expiry")

    @JsonClass(generateAdapter = true)
    internal class UpdateCards(
        @Json(name = "data") val cardUpdateBody: AACWebsocketServerCardUpdateBody?
    ) : AACWebsocketServerMessage("update-cards")

    @JsonClass(generateAdapter = true)
    internal class Error(@Json(name = "data") val errorBody: AACWebsocketServerErrorBody?) :
        AACWebsocketServerMessage("error")

    /**
     * Unlike the nullable bodies of Error and UpdateCards, data is declared non-null here.
     */
    @JsonClass(generateAdapter = true)
    internal class EventsProcessed(
        @Json(name = "data") val data: AACWebsocketServerEventsProcessedBody
    ) : AACWebsocketServerMessage("events-processed")

    companion object {
        /**
         * Returns null instead of throwing in three cases: when the JSON reads as null, when it
         * resolves to the Unsupported default, and when parsing throws any Exception, which is
         * then logged.
         */
        fun parse(json: String): AACWebsocketServerMessage? = try {
            val message = adapter.fromJson(json)
            if (message == null || message is Unsupported) null else message
        } catch (e: Exception) {
            Logger.error(e, "Failed to convert JSON string to a Websocket message object.")
            null
        }

        /**
         * Built once, when the companion is initialised. Labels not listed produce the single
         * Unsupported instance passed to withDefaultValue, or
         * AACWebsocketServerCardUpdate.Unsupported for card updates. Both polymorphic factories
         * sit on one Moshi instance, so any AACWebsocketServerCardUpdate met while reading a
         * message resolves through the second factory.
         */
        private val adapter: JsonAdapter<AACWebsocketServerMessage> = Moshi.Builder()
            .add(
                PolymorphicJsonAdapterFactory.of(AACWebsocketServerMessage::class.java, "messageType")
                    .withSubtype(AACWebsocketServerMessage.Error::class.java, "error")
                    .withSubtype(AACWebsocketServerMessage.TokenExpiry::class.java, "token-expiry")
                    .withSubtype(
                        AACWebsocketServerMessage.UpdateCards::class.java,
                        "update-cards"
                    )
                    .withSubtype(
                        AACWebsocketServerMessage.AuthSuccess::class.java,
                        "auth-success"
                    )
                    .withSubtype(AACWebsocketServerMessage.EventsProcessed::class.java, "events-processed")
                    .withDefaultValue(AACWebsocketServerMessage.Unsupported())
            ).add(
                PolymorphicJsonAdapterFactory.of(AACWebsocketServerCardUpdate::class.java, "type")
                    .withSubtype(
                        AACWebsocketServerCardUpdate.ReplaceFeed::class.java,
                        "replace-feed"
                    )
                    .withSubtype(AACWebsocketServerCardUpdate.UpdateCard::class.java, "update-card")
                    .withSubtype(AACWebsocketServerCardUpdate.RemoveCard::class.java, "remove-card")
                    .withDefaultValue(AACWebsocketServerCardUpdate.Unsupported())
            )
            .add(SingleToArray.Adapter.FACTORY)
            .build().adapter(
                AACWebsocketServerMessage::class.java
            )
    }
}
