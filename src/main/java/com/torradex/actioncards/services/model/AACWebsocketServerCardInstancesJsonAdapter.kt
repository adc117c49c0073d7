/*
 * Reads and writes AACWebsocketServerCardInstances as a JSON object with an instances array of
 * Card and a totalCards integer. Both nested adapters are fetched from Moshi once at construction.
 * fromJson fills nullable locals as names arrive in any order, then requires both. toJson writes
 * them back in a fixed order.
 */
package com.torradex.actioncards.services.model

import com.torradex.actioncards.feed.data.model.Card
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AACWebsocketServerCardInstancesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AACWebsocketServerCardInstances>() {

  /**
   * Index 0 maps to instances and 1 to totalCards, so reordering these strings changes which when
   * branch handles each key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("instances", "totalCards")

  private val instancesAdapter: JsonAdapter<MutableList<Card>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, Card::class.java),
      emptySet(), "instances")


  private val totalCardsAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "totalCards")

  override fun fromJson(reader: JsonReader): AACWebsocketServerCardInstances {
    var instances: MutableList<Card>? = null
    var totalCards: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            instances = instancesAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("instances", "instances", reader)
          }
        1 -> {
            // A JSON null for totalCards fails here instead of counting as absent, and a duplicate
            // key keeps the last value read.
            totalCards = totalCardsAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("totalCards", "totalCards", reader)
          }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If either key was absent its local is still null, and the elvis check names that key in the
    // error.
    return AACWebsocketServerCardInstances(
        instances = instances ?: throw Util.missingProperty("instances", "instances", reader),
        totalCards = totalCards ?: throw Util.missingProperty("totalCards", "totalCards", reader)
    )
  }

  /**
   * The parameter named instances is the whole object, so instances.instances below is its card
   * list.
   */
  override fun toJson(writer: JsonWriter, instances: AACWebsocketServerCardInstances?) {
    if (instances == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("instances")
    instancesAdapter.toJson(writer, instances.instances)
    writer.name("totalCards")
    totalCardsAdapter.toJson(writer, instances.totalCards)
    writer.endObject()
  }

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("AACWebsocketServerCardInstances").append(')') }
}
