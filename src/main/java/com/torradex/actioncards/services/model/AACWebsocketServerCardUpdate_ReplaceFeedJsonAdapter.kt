/*
 * Converts a JSON object whose single field data holds a full feed replacement to and from
 * AACWebsocketServerCardUpdate.ReplaceFeed. The inner payload is handled by the
 * AACWebsocketServerCardUpdateData.ReplaceFeed adapter from the same Moshi instance, and this
 * class only reads and writes the enclosing object with its one required field.
 */
package com.torradex.actioncards.services.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AACWebsocketServerCardUpdate_ReplaceFeedJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AACWebsocketServerCardUpdate.ReplaceFeed>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val replaceFeedAdapter: JsonAdapter<AACWebsocketServerCardUpdateData.ReplaceFeed> =
      moshi.adapter(AACWebsocketServerCardUpdateData.ReplaceFeed::class.java, emptySet(), "data")

  override fun fromJson(reader: JsonReader): AACWebsocketServerCardUpdate.ReplaceFeed {
    var _data: AACWebsocketServerCardUpdateData.ReplaceFeed? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null throws, with errors naming the property data_ and the JSON key data;
          // a repeated data key keeps only the last value.
          _data = replaceFeedAdapter.fromJson(reader)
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
    // A missing data field throws missingProperty after the object has been fully consumed.
    return AACWebsocketServerCardUpdate.ReplaceFeed(
        data = _data ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AACWebsocketServerCardUpdate.ReplaceFeed?) {
    if (value_ == null) {
      // Callers writing null must wrap this adapter with nullSafe.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    replaceFeedAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  /**
   * 62 is the exact length: 21 for the prefix, 40 for the type name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("AACWebsocketServerCardUpdate.ReplaceFeed")
      append(')') }
}
