/*
 * Reads and writes NotificationRegistrationPayload as a JSON object with "appId", "deviceId" and
 * "token" members. Reading fills nullable locals as names match, skips unknown members, and builds
 * the payload after the object ends. appId and deviceId are required and must be non-null, while
 * token may be absent or null. Writing always emits all three names, in that order.
 */
package com.torradex.actioncards.services.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NotificationRegistrationPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NotificationRegistrationPayload>() {
    private val options = JsonReader.Options.of("appId", "deviceId", "token")

    private val appIdAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "appId")
    private val tokenAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "token")

    override fun fromJson(reader: JsonReader): NotificationRegistrationPayload {
        reader.beginObject()

        var appId: String? = null
        var deviceId: String? = null
        var token: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> appId = appIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("appId", "appId", reader)
                // deviceId is read through appIdAdapter; both are plain String adapters.
                1 -> deviceId = appIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("deviceId", "deviceId", reader)
                // There is no null check here, so an explicit JSON null and a missing "token" both
                // leave token null.
                2 -> token = tokenAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: {"appId":"a","deviceId":"d"} yields token = null, while omitting deviceId
        // throws a missing-property error.
        return NotificationRegistrationPayload(
            appId = appId ?: throw Util.missingProperty("appId", "appId", reader),
            deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
            token = token
        )
    }

    override fun toJson(writer: JsonWriter, payload: NotificationRegistrationPayload?) {
        if (payload == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appId")
        appIdAdapter.toJson(writer, payload.appId)
        writer.name("deviceId")
        appIdAdapter.toJson(writer, payload.deviceId)
        writer.name("token")
        tokenAdapter.toJson(writer, payload.token)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NotificationRegistrationPayload)"
}
