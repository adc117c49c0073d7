/*
 * Moshi adapter that converts OkResponse to and from a JSON object with one boolean ok field. When
 * reading, it rejects a null or absent ok; when writing, it rejects a null OkResponse.
 */
package com.torradex.actioncards.feed.repositories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OkResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OkResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ok")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "ok")

  override fun fromJson(reader: JsonReader): OkResponse {
    var ok: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Index 0 is ok, the only name in options, and an explicit null throws rather than
        // defaulting to false.
        0 -> ok = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ok", "ok", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If ok never appeared, for example in {} or {"status":1}, missingProperty throws instead of
    // building a response.
    return OkResponse(
        ok = ok ?: throw Util.missingProperty("ok", "ok", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: OkResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ok")
    booleanAdapter.toJson(writer, value_.ok)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("OkResponse").append(')')
    }
}
