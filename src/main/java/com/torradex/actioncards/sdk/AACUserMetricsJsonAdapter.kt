/*
 * Top-level Moshi adapter for the metrics payload, turning the root JSON object into
 * AACUserMetrics and back. It reads only the aggregates key and hands its contents to the
 * aggregates adapter obtained from the supplied Moshi, skipping every other key. When the key is
 * missing, aggregates stays null, which the count getters then report as 0. Writing emits
 * aggregates even when it is null, and a null root value is rejected.
 */
package com.torradex.actioncards.sdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION")
internal class AACUserMetricsJsonAdapter(moshi: Moshi) : JsonAdapter<AACUserMetrics>() {

    private val options: JsonReader.Options = JsonReader.Options.of("aggregates")

    private val nullableAACUserMetricsAggregatesAdapter: JsonAdapter<AACUserMetricsAggregates?> = moshi.adapter(AACUserMetricsAggregates::class.java, emptySet(), "aggregates")

    override fun fromJson(reader: JsonReader): AACUserMetrics {
        var _reader = reader
        var aggregates: AACUserMetricsAggregates? = null
        _reader.beginObject()
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> aggregates = nullableAACUserMetricsAggregatesAdapter.fromJson(_reader)
                -1 -> {
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        return AACUserMetrics(aggregates)
    }

    override fun toJson(writer: JsonWriter, value: AACUserMetrics?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("aggregates")
        nullableAACUserMetricsAggregatesAdapter.toJson(writer, value.aggregates)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AACUserMetrics)"
}
