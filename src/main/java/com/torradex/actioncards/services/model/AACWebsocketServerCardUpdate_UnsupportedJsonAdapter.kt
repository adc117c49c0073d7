/*
 * Reads and writes the card-update variant that carries no fields, so any JSON object parses to it
 * whatever its members are. fromJson walks the object and discards every member, then returns a
 * new Unsupported, and toJson writes an empty object.
 */
package com.torradex.actioncards.services.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class AACWebsocketServerCardUpdate_UnsupportedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AACWebsocketServerCardUpdate.Unsupported>() {
  /**
   * With no names in this list, selectName never finds a match and returns -1 for each member, so
   * every member takes the skip branch below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of()

  override fun fromJson(reader: JsonReader): AACWebsocketServerCardUpdate.Unsupported {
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
    return AACWebsocketServerCardUpdate.Unsupported()
  }

  override fun toJson(writer: JsonWriter, value_: AACWebsocketServerCardUpdate.Unsupported?) {
    // A null value is rejected instead of being written as JSON null, so callers that need null
    // output must wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }

  override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("AACWebsocketServerCardUpdate.Unsupported").append(')')
   }
}
