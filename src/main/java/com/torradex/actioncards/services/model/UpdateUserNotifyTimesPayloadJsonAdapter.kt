/*
 * Reads and writes a time range as a JSON object with two required, non-null string keys, from and
 * to. Both keys go through one shared string adapter. The strings pass through unchanged, and
 * nothing here checks their format or whether from comes before to.
 */
package com.torradex.actioncards.services.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateUserNotifyTimesPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateUserNotifyTimesPayload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("from", "to")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "from")

    override fun fromJson(reader: JsonReader): UpdateUserNotifyTimesPayload {
        reader.beginObject()
        var from: String? = null
        var to: String? = null
        while (reader.hasNext()) {
            // Keys may arrive in either order; index 0 is from and 1 is to, matching the option
            // table.
            when (reader.selectName(options)) {
                0 -> from = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from", "from", reader)
                1 -> to = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("to", "to", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object missing either key throws; for example {"from":"a"} fails on to.
        return UpdateUserNotifyTimesPayload(
                from ?: throw Util.missingProperty("from", "from", reader),
                to ?: throw Util.missingProperty("to", "to", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UpdateUserNotifyTimesPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("from")
        stringAdapter.toJson(writer, value_.from)
        writer.name("to")
        stringAdapter.toJson(writer, value_.to)
        writer.endObject()
    }

    /**
     * Capacity 50 is 21 prefix characters, 28 for the type name and 1 closing parenthesis.
     */
    override fun toString(): String =
            buildString(50) {
                append("GeneratedJsonAdapter(")
                append("UpdateUserNotifyTimesPayload")
                append(')')
            }
}
