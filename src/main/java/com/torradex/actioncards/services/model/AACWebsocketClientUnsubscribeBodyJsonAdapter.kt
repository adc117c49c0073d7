/*
 * Converts the client's unsubscribe request body to and from a JSON object with a single
 * subscriptionIds array of strings, using Moshi. Reading walks the object's names, decodes the one
 * known name with a list adapter fetched once at construction and skips all other names; writing
 * emits that same single key.
 */
package com.torradex.actioncards.services.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AACWebsocketClientUnsubscribeBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AACWebsocketClientUnsubscribeBody>() {

  /**
   * selectName returns 0 for subscriptionIds and -1 for any other name, and the when branches
   * below rely on that index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("subscriptionIds")

  private val subscriptionIdsAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "subscriptionIds")

  override fun fromJson(reader: JsonReader): AACWebsocketClientUnsubscribeBody {
    var subscriptionIds: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null fails at once, while a repeated key just overwrites the
            // earlier list.
            subscriptionIds = subscriptionIdsAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("subscriptionIds", "subscriptionIds", reader)
          }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A null here means the key never appeared, so decoding fails naming that property.
    return AACWebsocketClientUnsubscribeBody(
        subscriptionIds = subscriptionIds ?: throw Util.missingProperty("subscriptionIds",
            "subscriptionIds", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AACWebsocketClientUnsubscribeBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subscriptionIds")
    subscriptionIdsAdapter.toJson(writer, value_.subscriptionIds)
    writer.endObject()
  }

  /**
   * The capacity 55 matches the output length: 21 characters for the prefix, 33 for the type name
   * and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("AACWebsocketClientUnsubscribeBody").append(')') }
}
