/*
 * Converts TokenExpiry messages to and from a JSON object with no fields. Reading skips every
 * member of the object and returns a fresh TokenExpiry. Writing emits {} and throws on a null
 * value unless the adapter is wrapped with nullSafe().
 */
package com.torradex.actioncards.services.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter for TokenExpiry messages, which carry no fields.
 */
internal class AACWebsocketServerMessage_TokenExpiryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AACWebsocketServerMessage.TokenExpiry>() {
    /**
     * With no names listed, selectName returns -1 for every key, so each member is skipped.
     */
    private val options = JsonReader.Options.of()

    override fun fromJson(reader: JsonReader): AACWebsocketServerMessage.TokenExpiry {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AACWebsocketServerMessage.TokenExpiry()
    }

    override fun toJson(writer: JsonWriter, expiry: AACWebsocketServerMessage.TokenExpiry?) {
        if (expiry == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AACWebsocketServerMessage.TokenExpiry)"
    }
}
