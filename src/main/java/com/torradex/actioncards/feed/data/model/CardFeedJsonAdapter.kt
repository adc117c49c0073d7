/*
 * Converts CardFeed to and from a JSON object whose only recognised key is cardInstances, handing
 * the list itself to a Moshi adapter for MutableList<Card>. fromJson records in a bit mask whether
 * that key appeared, then builds CardFeed with the plain constructor or with the Kotlin defaults
 * constructor, which is found by reflection once and cached.
 */
package com.torradex.actioncards.feed.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CardFeedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CardFeed>() {
  @Volatile
  private var constructorRef: Constructor<CardFeed>? = null

  /**
   * selectName returns 0 for cardInstances and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "cardInstances")

  private val mutableListOfCardAdapter: JsonAdapter<MutableList<Card>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, Card::class.java),
      emptySet(), "cardInstances")

  override fun fromJson(reader: JsonReader): CardFeed {
    var cardInstances: MutableList<Card>? = null
    // Each cleared bit marks a property read from JSON instead of defaulted
    var mask0 = -1

    reader.beginObject()
    loop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          cardInstances = mutableListOfCardAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("cardInstances", "cardInstances", reader)
          // Clearing bit 0 turns -1 into -2; a repeated key replaces the list and leaves the mask
          // at -2.
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 means the key was read, so the list is non-null and the cast holds.
    if (mask0 == -2) {
      return CardFeed(cardInstances as MutableList<Card>)
    }
    var localConstructor = constructorRef
    if (localConstructor == null) {
      localConstructor = CardFeed::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      constructorRef = localConstructor
    }
    // Reached when the key is absent: the list is null and bit 0 still set, so CardFeed's own
    // default is used.
    return localConstructor.newInstance(cardInstances, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: CardFeed?) {
    if(value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cardInstances")
    mutableListOfCardAdapter.toJson(writer, value_.cardInstances)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(" + "CardFeed" + ")"
}
