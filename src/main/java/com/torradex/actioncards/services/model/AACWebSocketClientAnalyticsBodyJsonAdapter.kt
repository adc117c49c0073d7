/*
 * Hand-written Moshi adapter for the analytics body sent over the websocket, whose only field is
 * the events list. Reading and writing both pass the list to a List of AnalyticEventForApi
 * adapter, built once from the supplied Moshi. Reading requires the events key to be present and
 * non-null.
 */
package com.torradex.actioncards.services.model

import com.torradex.actioncards.analytics.model.AnalyticEventForApi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class AACWebSocketClientAnalyticsBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AACWebSocketClientAnalyticsBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("events")

    private val eventsAdapter: JsonAdapter<List<AnalyticEventForApi>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            AnalyticEventForApi::class.java), emptySet(), "events")

    /**
     * 53 is the exact result length: 21 characters of prefix, 31 of class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("AACWebSocketClientAnalyticsBody").append(')')
    }

    override fun fromJson(reader: JsonReader):AACWebSocketClientAnalyticsBody? {
        var events: List<AnalyticEventForApi>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for events and -1 for any other key, whose name and value are
            // both skipped so the reader stays aligned.
            when (reader.selectName(options)) {
                0 -> events = eventsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("events", "events", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AACWebSocketClientAnalyticsBody(
            events = events ?: throw Util.missingProperty("events", "events", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AACWebSocketClientAnalyticsBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("events")
        eventsAdapter.toJson(writer, value_.events)
        writer.endObject()
    }
}
