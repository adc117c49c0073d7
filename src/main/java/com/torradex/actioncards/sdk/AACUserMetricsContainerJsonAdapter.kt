/*
 * Converts one container entry between JSON and AACUserMetricsContainer with Moshi. Reading fills
 * locals from recognised keys and skips all others. Before building the object it checks that
 * containerId was both present and non-null, while the two id lists stay null when absent. Writing
 * always emits all three keys in declaration order.
 */
package com.torradex.actioncards.sdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
internal class AACUserMetricsContainerJsonAdapter(moshi: Moshi) : JsonAdapter<AACUserMetricsContainer>() {

    private val options: JsonReader.Options = JsonReader.Options.of("containerId", "activeCardInstanceIds", "unseenCardInstanceIds")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "containerId")

    /**
     * The active and unseen lists use separate adapters, one for a read-only and one for a mutable
     * list type, though both carry string ids.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "activeCardInstanceIds")

    private val nullableMutableListOfStringAdapter: JsonAdapter<MutableList<String>?> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java), emptySet(), "unseenCardInstanceIds")

    override fun fromJson(reader: JsonReader): AACUserMetricsContainer {
        var _reader = reader
        var containerId: String? = null
        var activeCardInstanceIds: List<String>? = null
        var unseenCardInstanceIds: MutableList<String>? = null
        _reader.beginObject()
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> {
                    containerId = stringAdapter.fromJson(_reader)
                    // An explicit JSON null for containerId fails here, reporting the key name and
                    // reader path, because the field is non-nullable.
                    if (containerId == null) {
                        throw Util.unexpectedNull("containerId", "containerId", _reader)
                    }
                }
                1 -> activeCardInstanceIds = nullableListOfStringAdapter.fromJson(_reader)
                // Example: unseenCardInstanceIds given as ["x"] becomes a one-element list, while
                // JSON null leaves the field null.
                2 -> unseenCardInstanceIds = nullableMutableListOfStringAdapter.fromJson(_reader)
                -1 -> {
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // This second check covers a payload with no containerId key at all, since the earlier
        // check only runs when the key appears.
        if (containerId == null) {
            throw Util.missingProperty("containerId", "containerId", _reader)
        }

        return AACUserMetricsContainer(
            containerId = containerId,
            activeCardInstanceIds = activeCardInstanceIds,
            unseenCardInstanceIds = unseenCardInstanceIds,
        )
    }

    override fun toJson(writer: JsonWriter, value: AACUserMetricsContainer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("containerId")
        stringAdapter.toJson(writer, value.containerId)
        writer.name("activeCardInstanceIds")
        nullableListOfStringAdapter.toJson(writer, value.activeCardInstanceIds)
        writer.name("unseenCardInstanceIds")
        // The unseen list is copied to a mutable list to match its adapter's type, and null stays
        // null.
        nullableMutableListOfStringAdapter.toJson(writer, value.unseenCardInstanceIds?.toMutableList())
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AACUserMetricsContainer)"
}
