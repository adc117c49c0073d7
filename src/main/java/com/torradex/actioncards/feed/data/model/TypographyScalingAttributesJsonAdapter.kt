/*
 * Reads and writes TypographyScalingAttributes as a JSON object with enabled, minimumSize and
 * maximumSize. fromJson records in mask0 which of the three names appeared. It then calls the
 * constructor directly, or, when any name is missing, a cached reflective constructor that fills
 * the gaps with the class defaults (false, null, null). toJson always writes all three names in
 * that order.
 */
package com.torradex.actioncards.feed.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class TypographyScalingAttributesJsonAdapter(moshi: Moshi) :
    JsonAdapter<TypographyScalingAttributes>() {
  private val options: JsonReader.Options = JsonReader.Options.of("enabled", "minimumSize",
  "maximumSize")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "enabled")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "minimumSize")

  @Volatile
  private var constructorRef: Constructor<TypographyScalingAttributes>? = null

  override fun fromJson(reader: JsonReader): TypographyScalingAttributes {
    // Starts as false, not null, since the reflective call unboxes it into a primitive boolean
    // parameter.
    var enabled: Boolean? = false
    var minimumSize: String? = null
    var maximumSize: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // enabled rejects an explicit null with an exception, while both size fields below
          // accept null and still clear their bits.
          enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled", "enabled",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          minimumSize = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          maximumSize = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 has bits 0 to 2 clear, so all three names were seen. Example: {"enabled":true}
    // leaves mask0 at 0xfffffffe, so the reflective constructor runs and both sizes take their
    // default of null.
    return if (mask0 == 0xfffffff8.toInt()) {
      @Suppress("UNCHECKED_CAST")
      TypographyScalingAttributes(
        enabled = enabled as Boolean,
        minimumSize = minimumSize,
        maximumSize = maximumSize
      )
    } else {
      // The lookup result is cached in constructorRef, so reflection runs only until one lookup
      // has been stored.
      val localConstructor: Constructor<TypographyScalingAttributes> = this.constructorRef ?:
          TypographyScalingAttributes::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          enabled,
          minimumSize,
          maximumSize,
          mask0,
          null
      )
    }
  }

  /**
   * Throws on a null value; writing null requires wrapping the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: TypographyScalingAttributes?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("enabled")
    booleanAdapter.toJson(writer, value_.enabled)
    writer.name("minimumSize")
    nullableStringAdapter.toJson(writer, value_.minimumSize)
    writer.name("maximumSize")
    nullableStringAdapter.toJson(writer, value_.maximumSize)
    writer.endObject()
  }

  override fun toString(): String {
    // 49 is the exact length: 21 prefix characters, 27 for the class name and the closing
    // parenthesis.
    return buildString(49) {
      append("GeneratedJsonAdapter(").append("TypographyScalingAttributes").append(')')
    }
  }
}
