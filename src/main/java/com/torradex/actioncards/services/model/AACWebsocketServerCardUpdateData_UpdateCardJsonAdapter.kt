/*
 * Converts a JSON object with subscriptionId, cardInstance and actionType to and from
 * AACWebsocketServerCardUpdateData.UpdateCard using Moshi. fromJson reads the two strings through
 * a shared String adapter and the nested card through Moshi's adapter for Card, marking in a bit
 * mask whether actionType arrived. When it did, the plain constructor is used. When it did not, a
 * reflectively found constructor that supplies actionType's default is used, and that constructor
 * is cached after its first lookup. toJson writes the three fields in a fixed order.
 */
package com.torradex.actioncards.services.model

import com.torradex.actioncards.feed.data.model.Card
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("BooleanLiteralArgument", "FunctionName")
class AACWebsocketServerCardUpdateData_UpdateCardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AACWebsocketServerCardUpdateData.UpdateCard>() {
  /**
   * The index selectName returns follows this order, so 0 is subscriptionId, 1 is cardInstance and
   * 2 is actionType in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("subscriptionId", "cardInstance", "actionType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "subscriptionId")

  /**
   * The nested card object is parsed and written entirely by the Card adapter that Moshi provides.
   */
  private val cardAdapter: JsonAdapter<Card> = moshi.adapter(Card::class.java, emptySet(),
      "cardInstance")

  @Volatile
  private var constructorRef: Constructor<AACWebsocketServerCardUpdateData.UpdateCard>? = null

  override fun fromJson(reader: JsonReader): AACWebsocketServerCardUpdateData.UpdateCard {
    // All bits start set; only bit 2, for actionType, is ever cleared, so after reading it the
    // value is -1 and 0xfffffffb = -5.
    var mask0 = -1
    var _name: String? = null
    var _cardInstance: Card? = null
    var _actionType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          _name = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("subscriptionId", "subscriptionId", reader)
        }
        1 -> {
          // A JSON null for the card throws immediately rather than counting as absent.
          _cardInstance = cardAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("cardInstance", "cardInstance", reader)
        }
        2 -> {
          _actionType = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("actionType", "actionType", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown names and their values, including whole nested objects, are skipped so the
          // loop can continue.
          reader.skipValue()
        }
        else -> Unit
      }
    }
    reader.endObject()
    // The plain constructor is chosen only when actionType was read, which keeps the !! from
    // throwing; subscriptionId and cardInstance remain required on both paths.
    return if (mask0 == 0xfffffffb.toInt()) {
      AACWebsocketServerCardUpdateData.UpdateCard(
          subscriptionId = _name ?: throw Util.missingProperty("subscriptionId", "subscriptionId",
              reader),
          cardInstance = _cardInstance ?:
              throw Util.missingProperty("cardInstance", "cardInstance", reader),
          actionType = _actionType!!
      )
    } else {
      // The signature is the three properties plus the Int mask and the marker; the set bit 2 in
      // mask0 tells this constructor to take actionType's default, and null is passed as the
      // marker.
      val localConstructor: Constructor<AACWebsocketServerCardUpdateData.UpdateCard> =
          this.constructorRef ?: AACWebsocketServerCardUpdateData.UpdateCard::class.java.getDeclaredConstructor(String::class.java, Card::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      localConstructor.newInstance(
          _name ?: throw Util.missingProperty("subscriptionId", "subscriptionId", reader),
          _cardInstance ?: throw Util.missingProperty("cardInstance", "cardInstance", reader),
          _actionType,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AACWebsocketServerCardUpdateData.UpdateCard?) {
    if (value_ == null) {
      // To allow null, wrap this adapter with nullSafe, which intercepts null before this point.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subscriptionId")
    stringAdapter.toJson(writer, value_.subscriptionId)
    writer.name("cardInstance")
    cardAdapter.toJson(writer, value_.cardInstance)
    writer.name("actionType")
    stringAdapter.toJson(writer, value_.actionType)
    writer.endObject()
  }

  /**
   * 65 matches the exact length: 21 for the prefix, 43 for the type name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(65) {
      append("GeneratedJsonAdapter(").append("AACWebsocketServerCardUpdateData.UpdateCard")
      append(')') }
}
