/*
 * Converts a JSON object with subscriptionId, cardInstanceId and actionType to and from
 * AACWebsocketServerCardUpdateData.RemoveCard using Moshi. fromJson reads the fields in any order
 * through one shared String adapter and records in a bit mask whether actionType arrived. It then
 * builds the object through the plain constructor, or through a reflectively found constructor
 * that supplies actionType's default when that field was absent. That constructor is looked up on
 * first need and cached for later calls, and toJson writes the three fields back in a fixed order.
 */
package com.torradex.actioncards.services.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("BooleanLiteralArgument", "FunctionName")
class AACWebsocketServerCardUpdateData_RemoveCardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AACWebsocketServerCardUpdateData.RemoveCard>() {
  /**
   * selectName returns a name's position in this list, so branches 0, 1 and 2 in fromJson mean
   * subscriptionId, cardInstanceId and actionType; changing the list order means changing those
   * branches too.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("subscriptionId", "cardInstanceId", "actionType")

  /**
   * One String adapter serves all three fields, since each is read and written as a non-null
   * string.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "subscriptionId")

  @Volatile
  private var constructorRef: Constructor<AACWebsocketServerCardUpdateData.RemoveCard>? = null

  override fun fromJson(reader: JsonReader): AACWebsocketServerCardUpdateData.RemoveCard {
    // Every bit starts set, and bit 2 stands for actionType: reading it gives -1 and 0xfffffffb,
    // which is 0xfffffffb (-5).
    var mask0 = -1
    var _name: String? = null
    var _cardInstanceId: String? = null
    var _actionType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated known name is read again, and its later value replaces the earlier one.
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here throws at once instead of being treated as a missing field.
          _name = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("subscriptionId", "subscriptionId", reader)
        }
        1 -> {
          _cardInstanceId = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("cardInstanceId", "cardInstanceId", reader)
        }
        2 -> {
          _actionType = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("actionType", "actionType", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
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
    // The mask equals 0xfffffffb only when actionType was read, so the !! below cannot fail; a
    // missing subscriptionId or cardInstanceId throws missingProperty in either branch.
    return if (mask0 == 0xfffffffb.toInt()) {
      AACWebsocketServerCardUpdateData.RemoveCard(
          subscriptionId = _name ?: throw Util.missingProperty("subscriptionId", "subscriptionId",
              reader),
          cardInstanceId = _cardInstanceId ?:
              throw Util.missingProperty("cardInstanceId", "cardInstanceId", reader),
          actionType = _actionType!!
      )
    } else {
      // The extra Int receives mask0, whose still-set bit 2 makes Kotlin's default-argument
      // constructor use actionType's default, and the trailing null fills the marker parameter
      // that only sets that constructor's signature apart.
      val localConstructor: Constructor<AACWebsocketServerCardUpdateData.RemoveCard> =
          this.constructorRef ?: AACWebsocketServerCardUpdateData.RemoveCard::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      localConstructor.newInstance(
          _name ?: throw Util.missingProperty("subscriptionId", "subscriptionId", reader),
          _cardInstanceId ?: throw Util.missingProperty("cardInstanceId", "cardInstanceId", reader),
          _actionType,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AACWebsocketServerCardUpdateData.RemoveCard?) {
    if (value_ == null) {
      // Callers that need to write null must wrap this adapter with nullSafe, which deals with
      // null before this method runs.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subscriptionId")
    stringAdapter.toJson(writer, value_.subscriptionId)
    writer.name("cardInstanceId")
    stringAdapter.toJson(writer, value_.cardInstanceId)
    writer.name("actionType")
    stringAdapter.toJson(writer, value_.actionType)
    writer.endObject()
  }

  /**
   * The capacity 65 is the exact result length: 21 for the prefix, 43 for the type name and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(65) {
      append("GeneratedJsonAdapter(").append("AACWebsocketServerCardUpdateData.RemoveCard")
      append(')') }
}
