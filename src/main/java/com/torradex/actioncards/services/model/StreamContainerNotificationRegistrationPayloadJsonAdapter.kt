/*
 * Reads and writes StreamContainerNotificationRegistrationPayload as a JSON object with "appId",
 * "deviceId" and a "streamContainerIds" string array. A shared String adapter handles both
 * identifiers, and a List<String> adapter built from a parameterized type handles the array.
 * Reading collects matching members into nullable locals, skips others, and constructs the payload
 * once the object ends. All three members are required, and an explicit null or an absent member
 * throws.
 */
package com.torradex.actioncards.services.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StreamContainerNotificationRegistrationPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StreamContainerNotificationRegistrationPayload>() {
    private val options = JsonReader.Options.of("appId", "deviceId", "streamContainerIds")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "appId")

    /**
     * Types.newParameterizedType keeps the String element type, so Moshi looks up an adapter for
     * List<String> rather than a raw List.
     */
    private val streamContainerIdsAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "streamContainerIds")

    override fun fromJson(reader: JsonReader): StreamContainerNotificationRegistrationPayload {
        reader.beginObject()

        var appId: String? = null
        var deviceId: String? = null
        var streamContainerIds: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> appId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("appId", "appId", reader)
                1 -> deviceId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("deviceId", "deviceId", reader)
                // An empty array is accepted and yields an empty list; only a null value is
                // rejected here.
                2 -> streamContainerIds = streamContainerIdsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("streamContainerIds", "streamContainerIds", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: {"appId":"a","deviceId":"d"} reaches this point with streamContainerIds still
        // null and throws a missing-property error for it.
        return StreamContainerNotificationRegistrationPayload(
            appId = appId ?: throw Util.missingProperty("appId", "appId", reader),
            deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
            streamContainerIds = streamContainerIds
                ?: throw Util.missingProperty("streamContainerIds", "streamContainerIds", reader)
        )
    }

    override fun toJson(writer: JsonWriter, payload: StreamContainerNotificationRegistrationPayload?) {
        if (payload == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appId")
        stringAdapter.toJson(writer, payload.appId)
        writer.name("deviceId")
        stringAdapter.toJson(writer, payload.deviceId)
        writer.name("streamContainerIds")
        // The list is written as a JSON array in its stored order, one string per element.
        streamContainerIdsAdapter.toJson(writer, payload.streamContainerIds)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StreamContainerNotificationRegistrationPayload)"
}
