/*
 * Converts DecodedJWT to and from a JSON object keyed "exp", "iat", "atomic_sub" and "sub". exp
 * and iat are required longs, while the two strings accept null and have defaults. fromJson tracks
 * in mask0 which of the two strings were seen and picks either the primary constructor or the
 * cached default-argument one.
 */
package com.torradex.actioncards.analytics.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ```
 * val adapter = DecodedJWTJsonAdapter(moshi)
 * ```
 */
internal class DecodedJWTJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DecodedJWT>() {
  private val options: JsonReader.Options = JsonReader.Options.of("exp", "iat", "atomic_sub", "sub")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "exp")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "atomicSub")

  @Volatile
  private var constructorRef: Constructor<DecodedJWT>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("DecodedJWT").append(')')
  }

  override fun fromJson(reader: JsonReader): DecodedJWT {
    var exp: Long? = null
    var iat: Long? = null
    var atomicSub: String? = null
    var sub: String? = null
    // Bits 2 and 3 stand for atomicSub and sub, matching their parameter positions; exp and iat
    // never clear a bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for exp or iat throws here. An absent one throws missingProperty when the
        // object is built.
        0 -> {
          // exp
          exp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("exp", "exp", reader)
        }
        1 -> {
          // iat
          iat = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iat", "iat", reader)
        }
        2 -> {
          // atomicSub
          atomicSub = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // sub
          sub = stringAdapter.fromJson(reader)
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
    // 0xfffffff3 means both string keys were read. Example: {"exp":100,"iat":50,"sub":"x"} ends
    // with mask0 at 0xfffffff7, so the else branch fills atomicSub from its default.
    if (mask0 == 0xfffffff3.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return DecodedJWT(
          exp = exp ?: throw Util.missingProperty("exp", "exp", reader),
          iat = iat ?: throw Util.missingProperty("iat", "iat", reader),
          atomicSub = atomicSub,
          sub = sub
      )
    } else {
      // The lookup adds an int mask and a marker after the four parameters and is cached for later
      // calls.
      val localConstructor: Constructor<DecodedJWT> = this.constructorRef ?: DecodedJWT::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // Required values are checked while the argument list is built, before newInstance is
      // invoked.
      return localConstructor.newInstance(
          /* exp = */ exp ?: throw Util.missingProperty("exp", "exp", reader),
          /* iat = */ iat ?: throw Util.missingProperty("iat", "iat", reader),
          /* atomicSub = */ atomicSub,
          /* sub = */ sub,
          /* mask = */ mask0,
          /* DefaultConstructorMarker = */ null
      )
    }
  }

  /**
   * All four keys are written; null strings go out through the nullable string adapter.
   */
  override fun toJson(writer: JsonWriter, value: DecodedJWT?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("exp")
    longAdapter.toJson(writer, value.exp)
    writer.name("iat")
    longAdapter.toJson(writer, value.iat)
    writer.name("atomic_sub")
    stringAdapter.toJson(writer, value.atomicSub)
    writer.name("sub")
    stringAdapter.toJson(writer, value.sub)
    writer.endObject()
  }
}
