/*
 * Converts AACUserMetricsTotal to and from a JSON object with the two keys activeCardInstanceIds
 * and unseenCardInstanceIds. fromJson walks the object's keys once and hands each known value to a
 * list-of-String adapter that Moshi supplies at construction. It skips any other key together with
 * its value. Both properties are required: a JSON null for either throws at once, and a key still
 * missing when the object ends throws after endObject. toJson writes both keys in fixed order and
 * refuses a null value.
 */
package com.torradex.actioncards.sdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AACUserMetricsTotalJsonAdapter(moshi: Moshi) : JsonAdapter<AACUserMetricsTotal>() {
    /**
     * selectName returns 0 or 1 for a matching key and -1 for any other key, so the order of this
     * list must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("activeCardInstanceIds", "unseenCardInstanceIds")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "activeCardInstanceIds")

    private val mutableListOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "unseenCardInstanceIds")

    override fun fromJson(reader: JsonReader): AACUserMetricsTotal {
        reader.beginObject()
        var activeCardInstanceIds: List<String>? = null
        var unseenCardInstanceIds: List<String>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    activeCardInstanceIds = listOfStringAdapter.fromJson(reader)
                    // A key that is present but holds a JSON null is rejected here rather than by
                    // the later missing-key check, so the error speaks of a null value, not an
                    // absent one.
                    if (activeCardInstanceIds == null) {
                        throw Util.unexpectedNull(
                                "activeCardInstanceIds", "activeCardInstanceIds",
                                reader)
                    }
                }

                1 -> {
                    unseenCardInstanceIds = mutableListOfStringAdapter.fromJson(reader)
                    if (unseenCardInstanceIds == null) {
                        throw Util.unexpectedNull(
                                "unseenCardInstanceIds", "unseenCardInstanceIds",
                                reader)
                    }
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Reached only when the key never appeared; a repeated key is not an error, and the later
        // value replaces the earlier one.
        if (activeCardInstanceIds == null) {
            throw Util.missingProperty("activeCardInstanceIds", "activeCardInstanceIds",
                    reader)
        }

        if (unseenCardInstanceIds == null) {
            throw Util.missingProperty("unseenCardInstanceIds", "unseenCardInstanceIds",
                    reader)
        }

        return AACUserMetricsTotal(activeCardInstanceIds, unseenCardInstanceIds)
    }

    override fun toJson(writer: JsonWriter, value_: AACUserMetricsTotal?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("activeCardInstanceIds")
        listOfStringAdapter.toJson(writer, value_.activeCardInstanceIds)
        writer.name("unseenCardInstanceIds")
        mutableListOfStringAdapter.toJson(writer, value_.unseenCardInstanceIds)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("AACUserMetricsTotal").append(')')
    }
}
