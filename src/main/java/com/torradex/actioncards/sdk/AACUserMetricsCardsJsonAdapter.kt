/*
 * Converts the cards section between JSON and AACUserMetricsCards with Moshi, using nested
 * adapters from the supplied Moshi for the container list and the totals. Reading walks the object
 * once and assigns each known key by its index in the options list. It skips unknown keys and
 * leaves absent keys as null. Writing emits both keys in a fixed order.
 */
package com.torradex.actioncards.sdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("DEPRECATION")
internal class AACUserMetricsCardsJsonAdapter(moshi: Moshi) : JsonAdapter<AACUserMetricsCards>() {

    private val options: JsonReader.Options = JsonReader.Options.of("byContainer", "total")

    /**
     * This adapter is built for a mutable list type. The list it reads is passed straight to the
     * data class, while a value being written is first copied with toMutableList.
     */
    private val nullableMutableListOfAACUserMetricsContainerAdapter: JsonAdapter<MutableList<AACUserMetricsContainer>?> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, AACUserMetricsContainer::class.java), emptySet(), "byContainer")

    private val nullableAACUserMetricsTotalAdapter: JsonAdapter<AACUserMetricsTotal?> = moshi.adapter(AACUserMetricsTotal::class.java, emptySet(), "total")

    override fun fromJson(reader: JsonReader): AACUserMetricsCards {
        var _reader = reader
        var byContainer: MutableList<AACUserMetricsContainer>? = null
        var total: AACUserMetricsTotal? = null
        _reader.beginObject()
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> byContainer = nullableMutableListOfAACUserMetricsContainerAdapter.fromJson(_reader)
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                1 -> total = nullableAACUserMetricsTotalAdapter.fromJson(_reader)
                -1 -> {
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        return AACUserMetricsCards(byContainer, total)
    }

    override fun toJson(writer: JsonWriter, value: AACUserMetricsCards?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("byContainer")
        nullableMutableListOfAACUserMetricsContainerAdapter.toJson(writer, value.byContainer?.toMutableList())
        writer.name("total")
        nullableAACUserMetricsTotalAdapter.toJson(writer, value.total)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AACUserMetricsCards)"
}
