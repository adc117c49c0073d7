/*
 * Decodes and encodes the server's card update body, whose updates list may be left out of the
 * JSON. A bit mask records which defaulted parameters were read. If all were read, the constructor
 * is called directly; otherwise a constructor found by reflection takes the mask and applies the
 * Kotlin default.
 */
package com.torradex.actioncards.services.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class AACWebsocketServerCardUpdateBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AACWebsocketServerCardUpdateBody>() {

  private val options: JsonReader.Options = JsonReader.Options.of("updates")

  private val updatesAdapter: JsonAdapter<List<AACWebsocketServerCardUpdate>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      AACWebsocketServerCardUpdate::class.java), emptySet(), "updates")

  @Volatile
  private var constructorRef: Constructor<AACWebsocketServerCardUpdateBody>? = null

  override fun fromJson(reader: JsonReader): AACWebsocketServerCardUpdateBody {
    var updates: List<AACWebsocketServerCardUpdate>? = null
    // All bits start set, meaning every defaulted parameter is still unread; reading updates
    // clears bit 0.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            updates = updatesAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("updates", "updates", reader)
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
    // Example: once updates is read, -1 with bit 0 cleared is 0xfffffffe and the direct call runs.
    // If the key never appeared, mask0 stays -1 and the reflective path is taken.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      AACWebsocketServerCardUpdateBody(
          updates = updates as List<AACWebsocketServerCardUpdate>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          AACWebsocketServerCardUpdateBody::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // updates is null with its mask bit still set, so the constructor substitutes the default
      // empty list; the trailing null fills the marker parameter.
      localConstructor.newInstance(
          updates,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, body: AACWebsocketServerCardUpdateBody?) {
    if (body == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("updates")
    updatesAdapter.toJson(writer, body.updates)
    writer.endObject()
  }

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("AACWebsocketServerCardUpdateBody").append(')') }
}
