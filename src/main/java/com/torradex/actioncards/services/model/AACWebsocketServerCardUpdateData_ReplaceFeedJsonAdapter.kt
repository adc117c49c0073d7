/*
 * Converts a JSON object with subscriptionId and cardInstances to and from
 * AACWebsocketServerCardUpdateData.ReplaceFeed using Moshi. Both fields are required and have no
 * defaults, so fromJson reads them in any order, skips unknown names and calls the constructor
 * directly once the object ends. The card list is handled by a nested adapter for
 * AACWebsocketServerCardInstances obtained from the same Moshi instance.
 */
package com.torradex.actioncards.services.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AACWebsocketServerCardUpdateData_ReplaceFeedJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AACWebsocketServerCardUpdateData.ReplaceFeed>() {
  /**
   * Branch 0 in fromJson is subscriptionId and branch 1 is cardInstances, following this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("subscriptionId", "cardInstances")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "subscriptionId")

  /**
   * Reading and writing of the nested card list is delegated entirely to whatever adapter Moshi
   * supplies for AACWebsocketServerCardInstances.
   */
  private val cardInstancesAdapter: JsonAdapter<AACWebsocketServerCardInstances> =
      moshi.adapter(AACWebsocketServerCardInstances::class.java, emptySet(), "cardInstances")

  override fun fromJson(reader: JsonReader): AACWebsocketServerCardUpdateData.ReplaceFeed {
    var _name: String? = null
    var _cardInstances: AACWebsocketServerCardInstances? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          _name = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("subscriptionId", "subscriptionId", reader)
        }
        1 -> {
          // An explicit JSON null throws here, while an absent field is only caught after
          // endObject.
          _cardInstances = cardInstancesAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("cardInstances", "cardInstances", reader)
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
    // A field never seen leaves its local null, which throws missingProperty; a duplicated name
    // has already had its earlier value overwritten.
    return AACWebsocketServerCardUpdateData.ReplaceFeed(
        subscriptionId = _name ?: throw Util.missingProperty("subscriptionId", "subscriptionId",
            reader),
        cardInstances = _cardInstances ?:
            throw Util.missingProperty("cardInstances", "cardInstances", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AACWebsocketServerCardUpdateData.ReplaceFeed?) {
    if (value_ == null) {
      // Null values must go through nullSafe instead of reaching this method.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subscriptionId")
    stringAdapter.toJson(writer, value_.subscriptionId)
    writer.name("cardInstances")
    cardInstancesAdapter.toJson(writer, value_.cardInstances)
    writer.endObject()
  }

  /**
   * 66 is the exact length: 21 for the prefix, 44 for the type name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(66) {
      append("GeneratedJsonAdapter(").append("AACWebsocketServerCardUpdateData.ReplaceFeed")
      append(')') }
}
