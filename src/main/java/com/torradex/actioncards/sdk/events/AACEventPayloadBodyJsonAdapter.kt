/*
 * Reads and writes AACEventPayloadBody JSON objects whose only known key is data, handing that
 * value to the AACEventPayload adapter fetched from Moshi at construction. Reading matches each
 * key by its index in the options table and skips unknown keys. The body is built only after the
 * object closes.
 */
package com.torradex.actioncards.sdk.events

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AACEventPayloadBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AACEventPayloadBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val aACEventPayloadAdapter: JsonAdapter<AACEventPayload> =
      moshi.adapter<AACEventPayload>(AACEventPayload::class.java, emptySet(), "data")

  public override fun fromJson(reader: JsonReader): AACEventPayloadBody {
    var data: AACEventPayload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is rejected here, while an absent key is caught after the loop
          // instead; a repeated key keeps its last value.
          data = aACEventPayloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
              "data", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AACEventPayloadBody(
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
  public override fun toJson(writer: JsonWriter, value_: AACEventPayloadBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    aACEventPayloadAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  /**
   * Capacity 41 is the exact length of the label built below.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("AACEventPayloadBody").append(')')
    }
}
