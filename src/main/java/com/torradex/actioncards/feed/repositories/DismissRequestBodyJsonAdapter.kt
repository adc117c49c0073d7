/*
 * Moshi adapter that reads and writes DismissRequestBody as a JSON object with two string fields.
 * Reading walks the object, matching names by their position in options, and builds the body only
 * after endObject, so both fields must appear. Writing emits the fields in a fixed order.
 */
package com.torradex.actioncards.feed.repositories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DismissRequestBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DismissRequestBody>() {
  /**
   * Order matters: selectName returns 0 for cardInstanceId and 1 for streamContainerId, and the
   * when branches rely on that.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cardInstanceId",
      "streamContainerId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "cardInstanceId")

  override fun fromJson(reader: JsonReader): DismissRequestBody {
    var cardInstanceId: String? = null
    var streamContainerId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for either field throws at once instead of waiting for the
        // missing-property check.
        0 -> cardInstanceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardInstanceId", "cardInstanceId", reader)
        1 -> streamContainerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("streamContainerId", "streamContainerId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A later duplicate key overwrites the earlier value, and a key that never appeared throws
    // here.
    return DismissRequestBody(
        cardInstanceId = cardInstanceId ?: throw Util.missingProperty("cardInstanceId", "cardInstanceId", reader),
        streamContainerId = streamContainerId ?: throw Util.missingProperty("streamContainerId", "streamContainerId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DismissRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cardInstanceId")
    stringAdapter.toJson(writer, value_.cardInstanceId)
    writer.name("streamContainerId")
    stringAdapter.toJson(writer, value_.streamContainerId)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("DismissRequestBody").append(')')
    }
}
