/*
 * Reads and writes the notify-days payload as a JSON object with one required, non-null key,
 * notifyDays. The whole nested map-of-lists value goes to a single delegate adapter built from the
 * parameterized type. That adapter decodes each list element with the adapter Moshi supplies for
 * UpdateUserNotifyTimesPayload.
 */
package com.torradex.actioncards.services.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UpdateUserNotifyDaysPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateUserNotifyDaysPayload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("notifyDays")
    /**
     * The type is Map of String to List of UpdateUserNotifyTimesPayload; an empty JSON object for
     * notifyDays is accepted and yields an empty map.
     */
    private val notifyDaysAdapter: JsonAdapter<Map<String, List<UpdateUserNotifyTimesPayload>>> =
            moshi.adapter(Types.newParameterizedType(
            MutableMap::class.java, String::class.java, Types.newParameterizedType(
            MutableList::class.java, UpdateUserNotifyTimesPayload::class.java)), emptySet(), "notifyDays")

    override fun fromJson(reader: JsonReader): UpdateUserNotifyDaysPayload {
        reader.beginObject()
        var notifyDays: Map<String, List<UpdateUserNotifyTimesPayload>>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null notifyDays value throws, unknown keys beside it are skipped, and a
                // repeated notifyDays key keeps the last value read.
                0 -> notifyDays = notifyDaysAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notifyDays",
                        "notifyDays", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UpdateUserNotifyDaysPayload(
                notifyDays ?: throw Util.missingProperty("notifyDays", "notifyDays", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UpdateUserNotifyDaysPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("notifyDays")
        notifyDaysAdapter.toJson(writer, value_.notifyDays)
        writer.endObject()
    }

    /**
     * Capacity 49 equals 21 prefix characters plus 27 for the type name plus the closing
     * parenthesis.
     */
    override fun toString(): String =
            buildString(49) {
                append("GeneratedJsonAdapter(")
                append("UpdateUserNotifyDaysPayload")
                append(')')
            }
}
