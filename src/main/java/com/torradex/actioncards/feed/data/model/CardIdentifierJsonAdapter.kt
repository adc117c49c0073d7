/*
 * Reads and writes CardIdentifier as a JSON object with the keys id, eventName, lifecycleId and
 * status, all through one shared String adapter. fromJson clears one bit in a mask for each key it
 * reads. If all four keys appeared, it uses the plain constructor. Otherwise it uses a defaults
 * constructor, found by reflection and cached after first use, which fills in each missing field.
 */
package com.torradex.actioncards.feed.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CardIdentifierJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CardIdentifier>() {
  @Volatile
  private var constructorRef: Constructor<CardIdentifier>? = null

  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "eventName",
      "lifecycleId",
      "status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  override fun fromJson(reader: JsonReader): CardIdentifier {
    var id: String? = null
    var eventName: String? = null
    var lifecycleId: String? = null
    var status: String? = null
    // Each cleared bit marks a property read from JSON instead of defaulted
    var mask0 = -1

    reader.beginObject()
    loop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for any of the four keys throws instead of falling back to the empty
          // default.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          eventName = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("eventName", "eventName", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          lifecycleId = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("lifecycleId", "lifecycleId", reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          status = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("status", "status", reader)
          mask0 = mask0 and 8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bits 0 to 3 takes 15 off -1, so -16 means every key was read and none of the casts
    // can fail.
    if (mask0 == -16) {
      return CardIdentifier(id as String, eventName as String, lifecycleId as String, status as String)
    }
    var localConstructor = constructorRef
    if (localConstructor == null) {
      localConstructor = CardIdentifier::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      constructorRef = localConstructor
    }
    // For example, JSON with only id leaves the mask at -2, so eventName, lifecycleId and status
    // become empty strings; the trailing null fills the marker parameter.
    return localConstructor.newInstance(id, eventName, lifecycleId, status, mask0, null)
  }

  /**
   * Writes all four keys every time, so fields that were defaulted on read are written out as
   * empty strings.
   */
  override fun toJson(writer: JsonWriter, value_: CardIdentifier?) {
    if(value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("eventName")
    stringAdapter.toJson(writer, value_.eventName)
    writer.name("lifecycleId")
    stringAdapter.toJson(writer, value_.lifecycleId)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(" + "CardIdentifier" + ")"
}
