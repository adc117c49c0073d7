/*
 * Converts the registration payload to and from a JSON object with exactly four keys, all required
 * and none nullable. Reading walks the object key by key and matches each name against a fixed
 * option table. It hands each value to a per-type delegate adapter obtained from the Moshi
 * instance at construction, and skips unknown keys. Writing emits the same four keys in
 * declaration order.
 */
package com.torradex.actioncards.services.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StreamContainerNotificationRegistrationPayloadWithNotificationEnabledJsonAdapter(moshi: Moshi) :
        JsonAdapter<StreamContainerNotificationRegistrationPayloadWithNotificationEnabled>() {
    /**
     * Positions 0 to 3 in this table are the branch numbers in fromJson, so reordering these names
     * means reordering those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "appId", "deviceId", "streamContainerIds",
        "notificationsEnabled"
    )
    /**
     * One string delegate serves both appId and deviceId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "appId")
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(
            List::class.java, String::class.java), emptySet(), "streamContainerIds")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "notificationsEnabled")

    override fun fromJson(reader: JsonReader):
            StreamContainerNotificationRegistrationPayloadWithNotificationEnabled {
        reader.beginObject()
        // Nullable locals record which keys have been seen; if a key is repeated in the input,
        // each read overwrites the earlier value, so the last one wins.
        var appId: String? = null
        var deviceId: String? = null
        var streamContainerIds: List<String>? = null
        var notificationsEnabled: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for any of the four fields throws a JsonDataException
                // instead of being stored.
                0 -> appId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appId", "appId", reader)
                1 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId", "deviceId",
                        reader)
                2 -> streamContainerIds = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "streamContainerIds", "streamContainerIds", reader)
                3 -> notificationsEnabled =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notificationsEnabled",
                        "notificationsEnabled", reader)
                -1 -> {
                    // selectName returns -1 without consuming an unmatched name, so both the name
                    // and its value must be skipped to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and throws a missing-property error; an
        // object lacking notificationsEnabled fails here even when the other three keys are valid.
        return StreamContainerNotificationRegistrationPayloadWithNotificationEnabled(
                appId ?: throw Util.missingProperty("appId", "appId", reader),
                deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
                streamContainerIds ?: throw Util.missingProperty("streamContainerIds", "streamContainerIds", reader),
                notificationsEnabled ?: throw Util.missingProperty("notificationsEnabled", "notificationsEnabled",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter,
                        value_: StreamContainerNotificationRegistrationPayloadWithNotificationEnabled?) {
        // To write a null value, wrap the adapter with nullSafe(), which deals with null before
        // this method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appId")
        stringAdapter.toJson(writer, value_.appId)
        writer.name("deviceId")
        stringAdapter.toJson(writer, value_.deviceId)
        writer.name("streamContainerIds")
        listOfStringAdapter.toJson(writer, value_.streamContainerIds)
        writer.name("notificationsEnabled")
        booleanAdapter.toJson(writer, value_.notificationsEnabled)
        writer.endObject()
    }

    /**
     * The capacity 91 is the exact length: 21 characters of prefix, 69 of type name and 1 closing
     * parenthesis.
     */
    override fun toString(): String =
            buildString(91) {
                append("GeneratedJsonAdapter(")
                append("StreamContainerNotificationRegistrationPayloadWithNotificationEnabled")
                append(')')
            }
}
