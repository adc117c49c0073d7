/*
 * Converts AACProcessedEvent to and from JSON with Moshi, using one string adapter for both text
 * properties and a primitive int adapter for the version. Reading collects the three values into
 * nullable locals and skips unknown keys. It builds the event only if every value was present.
 * Writing emits all three pairs in a fixed order.
 */
package com.torradex.actioncards.sdk.events

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AACProcessedEventJsonAdapter(moshi: Moshi) : JsonAdapter<AACProcessedEvent>() {

    private val options =
        JsonReader.Options.of(
            "name",
            "lifecycleId",
            "version"
        )

    /**
     * Shared by name and lifecycleId, since both are non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "version")

    override fun fromJson(reader: JsonReader): AACProcessedEvent {
        var name: String? = null
        var lifecycleId: String? = null
        // Nullable locals, even for the Int, let the code after the loop tell an absent key apart
        // from one that was read.
        var version: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A present key holding JSON null fails here with unexpectedNull, while an
                    // absent key fails later with missingProperty; a repeated key keeps its last
                    // value.
                    val value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    name = value
                }
                1 -> {
                    val value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lifecycleId", "lifecycleId", reader)
                    lifecycleId = value
                }
                2 -> {
                    val value = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version", reader)
                    version = value
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No defaults exist, so the first absent property throws; for example, an object with only
        // name and version fails on lifecycleId.
        return AACProcessedEvent(
            name ?: throw Util.missingProperty("name", "name", reader),
            lifecycleId ?: throw Util.missingProperty("lifecycleId", "lifecycleId", reader),
            version ?: throw Util.missingProperty("version", "version", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AACProcessedEvent?) {
        // A null value is refused rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("lifecycleId")
        stringAdapter.toJson(writer, value_.lifecycleId)
        writer.name("version")
        intAdapter.toJson(writer, value_.version)
        writer.endObject()
    }

    /**
     * 39 is exactly the length of the resulting text.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("AACProcessedEvent").append(')')
    }
}
