/*
 * Converts a JSON object whose single field data holds a card-removal payload to and from
 * AACWebsocketServerCardUpdate.RemoveCard. The payload itself is read and written by the
 * AACWebsocketServerCardUpdateData.RemoveCard adapter taken from the same Moshi instance, so this
 * class only handles the surrounding object.
 */
package com.torradex.actioncards.services.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AACWebsocketServerCardUpdate_RemoveCardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AACWebsocketServerCardUpdate.RemoveCard>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val removeCardAdapter: JsonAdapter<AACWebsocketServerCardUpdateData.RemoveCard> =
      moshi.adapter(AACWebsocketServerCardUpdateData.RemoveCard::class.java, emptySet(), "data")

  override fun fromJson(reader: JsonReader): AACWebsocketServerCardUpdate.RemoveCard {
    var _data: AACWebsocketServerCardUpdateData.RemoveCard? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Errors report both the property name data_ and the JSON name data, and an explicit
          // null throws here.
          _data = removeCardAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("data_", "data", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        else -> Unit
      }
    }
    reader.endObject()
    // If data never appeared, missingProperty is thrown instead of building an object.
    return AACWebsocketServerCardUpdate.RemoveCard(
        data = _data ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AACWebsocketServerCardUpdate.RemoveCard?) {
    if (value_ == null) {
      // Null must be handled by wrapping this adapter with nullSafe.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    removeCardAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  /**
   * 61 is the exact length: 21 for the prefix, 39 for the type name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("AACWebsocketServerCardUpdate.RemoveCard")
      append(')') }
}
