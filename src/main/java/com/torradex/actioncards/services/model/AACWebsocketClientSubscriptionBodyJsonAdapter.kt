/*
 * Hand-written Moshi adapter for the subscribe body, a JSON object whose only key is
 * subscriptions. Both directions hand the list to a List of AACWebsocketClientSubscription
 * adapter, taken once from the supplied Moshi. Each element therefore goes through whatever
 * adapter that Moshi resolves for a subscription.
 */
package com.torradex.actioncards.services.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class AACWebsocketClientSubscriptionBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AACWebsocketClientSubscriptionBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("subscriptions")

    private val subscriptionsAdapter: JsonAdapter<List<AACWebsocketClientSubscription>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            AACWebsocketClientSubscription::class.java), emptySet(), "subscriptions")

    /**
     * 56 is the exact result length: 21 characters of prefix, 34 of class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("AACWebsocketClientSubscriptionBody").append(')')
    }

    override fun fromJson(reader: JsonReader): AACWebsocketClientSubscriptionBody? {
        var subscriptions: List<AACWebsocketClientSubscription>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null list fails at once with unexpectedNull. An absent key is caught
                // after the loop by missingProperty. Both throw rather than return an empty body.
                0 ->
                    subscriptions = subscriptionsAdapter.fromJson(reader)
                        ?:
                        throw Util.unexpectedNull("subscriptions", "subscriptions", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AACWebsocketClientSubscriptionBody(
            subscriptions = subscriptions ?: throw
            Util.missingProperty("subscriptions", "subscriptions", reader)
        )
    }

    override fun toJson(writer: JsonWriter, body: AACWebsocketClientSubscriptionBody?) {
        // Writing a null body throws, so callers that need null output must wrap the adapter with
        // nullSafe.
        if (body == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subscriptions")
        subscriptionsAdapter.toJson(writer, body.subscriptions)
        writer.endObject()
    }
}
