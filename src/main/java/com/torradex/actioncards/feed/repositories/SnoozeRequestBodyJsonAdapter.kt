/*
 * Converts SnoozeRequestBody to and from a JSON object with Moshi, treating every field as
 * required and non-null. Reading matches each name against a fixed option list, keeps each value
 * in a nullable local, skips unknown names, and builds the body only after the object closes.
 * Writing emits the three names in a fixed order through one shared String adapter.
 */
package com.torradex.actioncards.feed.repositories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SnoozeRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<SnoozeRequestBody>() {
    /**
     * selectName returns 0, 1 or 2 by position in this list, so the order here must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cardInstanceId", "interval",
            "streamContainerId")

    /**
     * One String adapter serves all three fields because they share the same type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "cardInstanceId")

    override fun fromJson(reader: JsonReader): SnoozeRequestBody {
        var cardInstanceId: String? = null
        var interval: String? = null
        var streamContainerId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here instead of being stored. If a name repeats,
                // the later value overwrites the earlier one.
                0 -> cardInstanceId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("cardInstanceId", "cardInstanceId", reader)
                1 -> interval = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("interval", "interval", reader)
                2 -> streamContainerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("streamContainerId", "streamContainerId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown names are skipped along with their whole value, nested objects
                    // included, so extra fields don't fail the parse.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field that never appeared throws missingProperty. The checks run in argument order, so
        // {"interval":"1h"} fails on cardInstanceId first.
        return SnoozeRequestBody(
                cardInstanceId = cardInstanceId ?: throw Util.missingProperty("cardInstanceId", "cardInstanceId", reader),
                interval = interval ?: throw Util.missingProperty("interval", "interval", reader),
                streamContainerId = streamContainerId ?: throw Util.missingProperty("streamContainerId", "streamContainerId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SnoozeRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cardInstanceId")
        stringAdapter.toJson(writer, value_.cardInstanceId)
        writer.name("interval")
        stringAdapter.toJson(writer, value_.interval)
        writer.name("streamContainerId")
        stringAdapter.toJson(writer, value_.streamContainerId)
        writer.endObject()
    }

    /**
     * The result, GeneratedJsonAdapter(SnoozeRequestBody), is 39 characters, which matches the
     * builder's starting capacity.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("SnoozeRequestBody").append(')') }
}
