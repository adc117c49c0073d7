/*
 * Converts AACWebsocketServerErrorBody to and from a JSON object with four optional string
 * members. fromJson records in a bitmask which members were present, then picks a constructor from
 * it. When all four were seen it calls the plain constructor. Otherwise it uses the synthetic
 * defaults constructor, found by reflection, so that absent members get their declared defaults
 * rather than this method's initial local values. toJson always writes all four names in a fixed
 * order.
 */
package com.torradex.actioncards.services.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class AACWebsocketServerErrorBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AACWebsocketServerErrorBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("errorType", "subscriptionId",
      "errorMessage", "messageId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "errorType")

  @Volatile
  private var constructorRef: Constructor<AACWebsocketServerErrorBody>? = null

  override fun fromJson(reader: JsonReader): AACWebsocketServerErrorBody {
    var errorType: String? = ""
    var subscriptionId: String? = null
    var errorMessage: String? = null
    var messageId: String? = null
    // Starts with all bits set. Bits 0 to 3 stand for errorType, subscriptionId, errorMessage and
    // messageId, and a member's bit is cleared as soon as its name is read, whatever value the
    // adapter returns.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          errorType = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          subscriptionId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          errorMessage = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          messageId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals 0xfffffff0 only when the four low bits are all cleared, which means every
    // member was present in the JSON.
    return if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      AACWebsocketServerErrorBody(
          errorType = errorType,
          subscriptionId = subscriptionId,
          errorMessage = errorMessage,
          messageId = messageId
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AACWebsocketServerErrorBody> =
          this.constructorRef ?: AACWebsocketServerErrorBody::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Set bits tell the constructor which arguments to replace with their defaults. For example,
      // if only errorType and messageId were present, mask0 is 0xfffffff6, so subscriptionId and
      // errorMessage take their declared defaults and the values passed in those positions are
      // ignored.
      localConstructor.newInstance(
          errorType,
          subscriptionId,
          errorMessage,
          messageId,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AACWebsocketServerErrorBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every name is written even when its value is null, in the same order as the options list.
    writer.beginObject()
    writer.name("errorType")
    stringAdapter.toJson(writer, value_.errorType)
    writer.name("subscriptionId")
    stringAdapter.toJson(writer, value_.subscriptionId)
    writer.name("errorMessage")
    stringAdapter.toJson(writer, value_.errorMessage)
    writer.name("messageId")
    stringAdapter.toJson(writer, value_.messageId)
    writer.endObject()
  }

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("AACWebsocketServerErrorBody").append(')')
  }
}
