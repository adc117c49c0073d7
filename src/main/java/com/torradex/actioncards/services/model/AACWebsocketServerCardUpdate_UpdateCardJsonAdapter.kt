/*
 * Converts the card-update variant that holds one required "data" member, and leaves the member's
 * contents to the adapter Moshi supplies for AACWebsocketServerCardUpdateData.UpdateCard. Reading
 * loops over the object's names, keeps "data" and skips the rest. Writing emits an object holding
 * just that member.
 */
package com.torradex.actioncards.services.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AACWebsocketServerCardUpdate_UpdateCardJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AACWebsocketServerCardUpdate.UpdateCard>() {
  /**
   * selectName returns index 0 for "data", which is the value the when branch below matches, so
   * any name added here needs its own branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<AACWebsocketServerCardUpdateData.UpdateCard> =
      moshi.adapter(AACWebsocketServerCardUpdateData.UpdateCard::class.java, emptySet(), "data")

  override fun fromJson(reader: JsonReader): AACWebsocketServerCardUpdate.UpdateCard {
    var data_: AACWebsocketServerCardUpdateData.UpdateCard? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for "data" throws instead of counting as absent; if "data" appears
        // twice, the later value replaces the earlier one.
        0 -> data_ = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing "data" member fails only here, after the whole object has already been consumed
    // from the reader.
    return AACWebsocketServerCardUpdate.UpdateCard(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AACWebsocketServerCardUpdate.UpdateCard?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("AACWebsocketServerCardUpdate.UpdateCard").append(')')
   }
}
