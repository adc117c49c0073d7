/*
 * Converts CardResponseFormat to and from JSON with Moshi, handing each field to a child adapter
 * picked by its declared type. fromJson walks the object once and matches names to indexes in the
 * options table. A bit mask records whether the one defaulted parameter, streamContainerId, was
 * present, and that choice picks between the plain constructor and a cached defaults constructor
 * found by reflection.
 */
package com.torradex.actioncards.feed.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CardResponseFormatJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CardResponseFormat>() {
  /**
   * Indexes match the when branches in fromJson: 0 is cardInstanceId, 1 is values and 2 is
   * streamContainerId, so reordering this list breaks the mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cardInstanceId", "values",
      "streamContainerId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "cardInstanceId")

  private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "values")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "streamContainerId")

  /**
   * Filled on the first read that lacks streamContainerId; volatile so other threads see the
   * cached constructor, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<CardResponseFormat>? = null

  override fun fromJson(reader: JsonReader): CardResponseFormat {
    // Every bit starts set, and a cleared bit means that parameter was read; only bit 2
    // (streamContainerId) is ever cleared, since the other two have no default.
    var mask0 = -1
    var cardInstanceId: String? = null
    var values: Map<String, Any>? = null
    var streamContainerId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          cardInstanceId = stringAdapter.fromJson(reader)
          if (cardInstanceId == null) {
            throw Util.unexpectedNull("cardInstanceId", "cardInstanceId", reader)
          }
        }
        1 -> {
          values = mapOfStringAnyAdapter.fromJson(reader)
          if (values == null) {
            throw Util.unexpectedNull("values", "values", reader)
          }
        }
        2 -> {
          streamContainerId = nullableStringAdapter.fromJson(reader)
          // Clears bit 2, so the mask becomes -5, even when the JSON value is null; an explicit
          // null therefore counts as supplied.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // Example: {"cardInstanceId":"a","values":{}} leaves the mask at -1, so it takes the
    // reflective path, where the set bit 2 makes the constructor use the default null.
    if (mask0 == 0xfffffffb.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return CardResponseFormat(
          cardInstanceId = cardInstanceId ?: throw Util.missingProperty("cardInstanceId",
              "cardInstanceId", reader),
          values = values ?: throw Util.missingProperty("values", "values", reader),
          streamContainerId = streamContainerId
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val constructor = this.constructorRef ?:
          CardResponseFormat::class.java.getDeclaredConstructor(String::class.java,
              Map::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // An absent required name throws missingProperty here, while a name given as JSON null
      // already threw unexpectedNull in the loop.
      return constructor.newInstance(
          cardInstanceId ?: throw Util.missingProperty("cardInstanceId", "cardInstanceId", reader),
          values ?: throw Util.missingProperty("values", "values", reader),
          streamContainerId,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CardResponseFormat?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cardInstanceId")
    stringAdapter.toJson(writer, value_.cardInstanceId)
    writer.name("values")
    mapOfStringAnyAdapter.toJson(writer, value_.values)
    writer.name("streamContainerId")
    nullableStringAdapter.toJson(writer, value_.streamContainerId)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("CardResponseFormat").append(')') }
}
