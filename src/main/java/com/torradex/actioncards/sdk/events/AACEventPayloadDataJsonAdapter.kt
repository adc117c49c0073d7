/*
 * Converts AACEventPayloadData to and from JSON objects with the keys detail, metadata and
 * notificationDetail, using one string-map adapter for all three. Reading records in a bitmask
 * which keys appeared. If all three appeared it calls the plain constructor; otherwise it uses
 * Kotlin's defaults-aware constructor, found by reflection and cached, so absent maps get their
 * empty defaults. Writing emits all three keys in fixed order.
 */
package com.torradex.actioncards.sdk.events

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AACEventPayloadDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AACEventPayloadData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("detail", "metadata",
      "notificationDetail")

  /**
   * One adapter instance is reused for all three map fields.
   */
  private val mutableMapOfStringStringAdapter: JsonAdapter<MutableMap<String, String>> =
      moshi.adapter<MutableMap<String, String>>(Types.newParameterizedType(MutableMap::class.java,
      String::class.java, String::class.java), emptySet(), "detail")

  @Volatile
  private var constructorRef: Constructor<AACEventPayloadData>? = null

  public override fun fromJson(reader: JsonReader): AACEventPayloadData {
    // Starts with every bit set, and each key read clears its bit (detail bit 0, metadata bit 1,
    // notificationDetail bit 2); a bit still set later tells the constructor to use that
    // parameter's default.
    var mask0 = -1
    var detail: MutableMap<String, String>? = null
    var metadata: MutableMap<String, String>? = null
    var notificationDetail: MutableMap<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for any map throws instead of falling back to the empty default.
          detail = mutableMapOfStringStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("detail", "detail", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          metadata = mutableMapOfStringStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("metadata", "metadata", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          notificationDetail = mutableMapOfStringStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("notificationDetail", "notificationDetail", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: reading all three keys turns -1 into -1 with bits 0 to 2 cleared, which is
    // 0xfffffff8, so no reflection is needed.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AACEventPayloadData(
          detail = detail as MutableMap<String, String>,
          metadata = metadata as MutableMap<String, String>,
          notificationDetail = notificationDetail as MutableMap<String, String>
      )
    }
    val localConstructorRef = this.constructorRef
    // Reached only when at least one key was missing; the lookup is kept in the volatile field so
    // later calls skip reflection.
    val constructor: Constructor<AACEventPayloadData> = localConstructorRef ?:
        AACEventPayloadData::class.java.getDeclaredConstructor(MutableMap::class.java,
        MutableMap::class.java, MutableMap::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    // Example: if only detail was read, mask0 is 0xfffffffe, so metadata and notificationDetail
    // take empty-map defaults; the trailing null fills the marker parameter.
    return constructor.newInstance(
        detail,
        metadata,
        notificationDetail,
        mask0,
        null
    )
  }

  @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
  public override fun toJson(writer: JsonWriter, value_: AACEventPayloadData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("detail")
    mutableMapOfStringStringAdapter.toJson(writer, value_.detail)
    writer.name("metadata")
    mutableMapOfStringStringAdapter.toJson(writer, value_.metadata)
    writer.name("notificationDetail")
    mutableMapOfStringStringAdapter.toJson(writer, value_.notificationDetail)
    writer.endObject()
  }

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("AACEventPayloadData").append(')')
    }
}
