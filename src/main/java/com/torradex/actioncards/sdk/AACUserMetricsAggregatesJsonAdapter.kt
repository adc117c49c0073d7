/*
 * Reads and writes the aggregates object of the metrics payload with Moshi. Its single cards field
 * is handed to an adapter taken from the Moshi instance given at construction. Reading keeps the
 * last cards value it meets, skips unknown keys, and leaves cards null when the key is absent.
 * Writing always emits the cards key, and a null value is rejected rather than written as JSON
 * null.
 */
package com.torradex.actioncards.sdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION")
internal class AACUserMetricsAggregatesJsonAdapter(moshi: Moshi) : JsonAdapter<AACUserMetricsAggregates>() {

    /**
     * Index 0 from selectName stands for cards, and -1 means a name outside this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cards")

    private val nullableAACUserMetricsCardsAdapter: JsonAdapter<AACUserMetricsCards?> = moshi.adapter(AACUserMetricsCards::class.java, emptySet(), "cards")

    override fun fromJson(reader: JsonReader): AACUserMetricsAggregates {
        var _reader = reader
        var cards: AACUserMetricsCards? = null
        _reader.beginObject()
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> cards = nullableAACUserMetricsCardsAdapter.fromJson(_reader)
                -1 -> {
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        return AACUserMetricsAggregates(cards)
    }

    override fun toJson(writer: JsonWriter, value: AACUserMetricsAggregates?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cards")
        nullableAACUserMetricsCardsAdapter.toJson(writer, value.cards)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AACUserMetricsAggregates)"
}
