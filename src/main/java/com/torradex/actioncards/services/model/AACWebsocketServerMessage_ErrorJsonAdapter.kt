/*
 * Converts the error message, whose single "data" member holds the error body, and leaves that
 * body to the adapter Moshi supplies for AACWebsocketServerErrorBody. Unlike the required members
 * in the other adapters, "data" is optional here: reading leaves the body null when the member is
 * absent, and writing always emits the name.
 */
package com.torradex.actioncards.services.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class AACWebsocketServerMessage_ErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AACWebsocketServerMessage.Error>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val errorBodyAdapter: JsonAdapter<AACWebsocketServerErrorBody?> =
      moshi.adapter(AACWebsocketServerErrorBody::class.java, emptySet(), "data")

  override fun fromJson(reader: JsonReader): AACWebsocketServerMessage.Error {
    var errorBody: AACWebsocketServerErrorBody? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // No null check is made here, so whatever the body adapter returns is stored, null
        // included; a repeated "data" keeps the last value.
        0 -> errorBody = errorBodyAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AACWebsocketServerMessage.Error(
        errorBody = errorBody
    )
  }

  override fun toJson(writer: JsonWriter, value_: AACWebsocketServerMessage.Error?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    // The "data" name is written even when errorBody is null, and the null is handed to the
    // nullable adapter as it is.
    errorBodyAdapter.toJson(writer, value_.errorBody)
    writer.endObject()
  }

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("AACWebsocketServerMessage.Error").append(')')
   }
}
