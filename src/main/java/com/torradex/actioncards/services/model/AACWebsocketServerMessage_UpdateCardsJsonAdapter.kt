/*
 * Converts UpdateCards messages to and from a JSON object whose only recognised member is "data".
 * Reading walks the object once, hands the "data" value to the card update body adapter obtained
 * from Moshi, and skips any other member. Writing always emits the "data" name, whatever the body
 * holds.
 */
package com.torradex.actioncards.services.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter for UpdateCards messages; the card update body is read from and
 * written to the "data" field.
 */
internal class AACWebsocketServerMessage_UpdateCardsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AACWebsocketServerMessage.UpdateCards>() {
    private val options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<AACWebsocketServerCardUpdateBody> =
        moshi.adapter(AACWebsocketServerCardUpdateBody::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): AACWebsocketServerMessage.UpdateCards {
        reader.beginObject()

        // Stays null when "data" is absent, and the message is then built with a null body rather
        // than failing.
        var cardUpdateBody: AACWebsocketServerCardUpdateBody? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If "data" appears twice, the later value replaces the earlier one.
                    cardUpdateBody = dataAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return AACWebsocketServerMessage.UpdateCards(cardUpdateBody)
    }

    override fun toJson(writer: JsonWriter, cards: AACWebsocketServerMessage.UpdateCards?) {
        if (cards == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, cards.cardUpdateBody)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AACWebsocketServerMessage.UpdateCards)"
    }
}
