/*
 * Reads and writes the auth-success message, which carries no fields of its own. Reading skips
 * every member of the incoming object and returns a new AuthSuccess. Writing produces an empty
 * object.
 */
package com.torradex.actioncards.services.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class AACWebsocketServerMessage_AuthSuccessJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AACWebsocketServerMessage.AuthSuccess>() {
  /**
   * Because this option list is empty, selectName finds no match for any name, so every member
   * falls to the -1 branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of()

  override fun fromJson(reader: JsonReader): AACWebsocketServerMessage.AuthSuccess {
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AACWebsocketServerMessage.AuthSuccess()
  }

  override fun toJson(writer: JsonWriter, value_: AACWebsocketServerMessage.AuthSuccess?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }

  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("AACWebsocketServerMessage.AuthSuccess").append(')')
   }
}
