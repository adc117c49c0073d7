/*
 * Converts AACWebsocketServerEventsProcessedBody to and from a JSON object whose only member,
 * "eventIds", is a required list of strings. The list itself is handled by the adapter Moshi
 * provides for the parameterized List<String> type. This adapter only walks the object, insists
 * that the member is present on read and writes it back under the same name.
 */
package com.torradex.actioncards.services.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class AACWebsocketServerEventsProcessedBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AACWebsocketServerEventsProcessedBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("eventIds")

  /**
   * Built from a parameterized type because List::class.java alone would lose the String element
   * type.
   */
  private val eventIdsAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, String::class.java), emptySet(), "eventIds")

  override fun fromJson(reader: JsonReader): AACWebsocketServerEventsProcessedBody {
    var eventIds: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for the list throws, and if "eventIds" is repeated, the last value read is
        // kept.
        0 -> eventIds = eventIdsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventIds",
            "eventIds", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If "eventIds" is absent, this fails after the object has been fully read, so an empty list
    // has to appear explicitly in the JSON.
    return AACWebsocketServerEventsProcessedBody(
        eventIds = eventIds ?: throw Util.missingProperty("eventIds", "eventIds", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AACWebsocketServerEventsProcessedBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("eventIds")
    eventIdsAdapter.toJson(writer, value_.eventIds)
    writer.endObject()
  }

  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("AACWebsocketServerEventsProcessedBody").append(')')
   }
}
