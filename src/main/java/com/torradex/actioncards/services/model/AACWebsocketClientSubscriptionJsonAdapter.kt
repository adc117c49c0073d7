/*
 * Hand-written Moshi adapter for one websocket subscription, an object with streamContainerId,
 * subscriptionId and optional filters. Its name and Moshi-taking constructor match the form Moshi
 * looks up for a class marked JsonClass(generateAdapter = true), as AACWebsocketClientSubscription
 * is. Both IDs go through one String adapter, and filters go through whatever adapter the supplied
 * Moshi has for CardActionState.
 */
package com.torradex.actioncards.services.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import events.CardActionState

internal class AACWebsocketClientSubscriptionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AACWebsocketClientSubscription>() {
    /**
     * Option order fixes the indexes that selectName returns: 0 streamContainerId, 1
     * subscriptionId, 2 filters, and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("streamContainerId",
        "subscriptionId", "filters")

    private val streamContainerIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "streamContainerId")

    private val filtersAdapter: JsonAdapter<CardActionState?> = moshi.adapter(CardActionState::class.java,
        emptySet(), "filters")


    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("AACWebsocketClientSubscription").append(')')
    }

    override fun fromJson(reader: JsonReader): AACWebsocketClientSubscription? {
        var streamContainerId: String? = null
        var subscriptionId: String? = null
        var filters: CardActionState? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    streamContainerId = streamContainerIdAdapter.fromJson(reader)
                        ?:
                        throw Util.unexpectedNull("streamContainerId","streamContainerId", reader)
                // The String adapter named for streamContainerId also reads subscriptionId, since
                // both are plain non-null strings.
                1 ->
                    subscriptionId = streamContainerIdAdapter.fromJson(reader)
                        ?:
                        throw Util.unexpectedNull("subscriptionId", "subscriptionId", reader)
                // filters may be null or absent, and either way the subscription is built with
                // null filters. A null or missing ID throws instead.
                2 ->
                    filters = filtersAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AACWebsocketClientSubscription(
            streamContainerId = streamContainerId ?:
            throw Util.missingProperty("streamContainerId", "streamContainerId", reader),
            subscriptionId = subscriptionId ?: throw
            Util.missingProperty("subscriptionId", "subscriptionId", reader),
            filters = filters
        )
    }

    override fun toJson(writer: JsonWriter, subscription: AACWebsocketClientSubscription?) {
        if (subscription == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("streamContainerId")
        streamContainerIdAdapter.toJson(writer, subscription.streamContainerId)
        writer.name("subscriptionId")
        streamContainerIdAdapter.toJson(writer, subscription.subscriptionId)
        // The filters key is always written, so a subscription without filters is written as
        // filters: null when the CardActionState adapter writes nulls, as AACFilterAdapter does.
        writer.name("filters")
        filtersAdapter.toJson(writer, subscription.filters)
        writer.endObject()
    }
}
