/*
 * Reads and writes NotificationDeregistrationPayload as a JSON object with "appId" and "deviceId"
 * string members, sharing one String adapter for both. Reading collects each known member into a
 * nullable local, skips unknown members, and builds the payload only after the object closes. An
 * explicit JSON null for either member and a missing member both throw, with errors built by
 * Moshi's Util helpers.
 */
package com.torradex.actioncards.services.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NotificationDeregistrationPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NotificationDeregistrationPayload>() {
    private val options = JsonReader.Options.of("appId", "deviceId")

    /**
     * Requested with the "appId" field name, but also used for deviceId.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "appId")

    override fun fromJson(reader: JsonReader): NotificationDeregistrationPayload {
        reader.beginObject()

        var appId: String? = null
        var deviceId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> appId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("appId", "appId", reader)
                1 -> deviceId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("deviceId", "deviceId", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Checked after endObject, so a missing member is reported once the whole object has been
        // read; for example, {"appId":"a"} fails here on deviceId.
        return NotificationDeregistrationPayload(
            appId = appId ?: throw Util.missingProperty("appId", "appId", reader),
            deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, payload: NotificationDeregistrationPayload?) {
        if (payload == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appId")
        stringAdapter.toJson(writer, payload.appId)
        writer.name("deviceId")
        stringAdapter.toJson(writer, payload.deviceId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NotificationDeregistrationPayload)"
}
