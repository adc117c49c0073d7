/*
 * Maps the Unsupported server message to and from JSON. Any object is accepted on read: every
 * member inside it is skipped, so its content is discarded and a new Unsupported is returned.
 * Writing produces an empty object, and a null argument throws unless the adapter is wrapped with
 * nullSafe().
 */
package com.torradex.actioncards.services.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter for Unsupported server messages, which carry no fields.
 */
internal class AACWebsocketServerMessage_UnsupportedJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AACWebsocketServerMessage.Unsupported>() {
    private val options = JsonReader.Options.of()

    override fun fromJson(reader: JsonReader): AACWebsocketServerMessage.Unsupported {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject has to follow the loop so the reader sits past the closing brace, ready for
        // the next value.
        reader.endObject()
        return AACWebsocketServerMessage.Unsupported()
    }

    override fun toJson(writer: JsonWriter, unsupported: AACWebsocketServerMessage.Unsupported?) {
        if (unsupported == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AACWebsocketServerMessage.Unsupported)"
    }
}
