/*
 * Converts AACEventPayload to and from JSON objects keyed name, lifecycleId and payload, passing
 * each value to a Moshi adapter fetched at construction. Reading tracks in a bitmask which
 * defaulted parameters appeared and throws if name is absent. It then picks either the plain
 * constructor or a cached, reflectively found defaults-aware one. Writing emits all three keys in
 * fixed order.
 */
package com.torradex.actioncards.sdk.events

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AACEventPayloadJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AACEventPayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "lifecycleId", "payload")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "name")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "lifecycleId")

  private val aACEventPayloadDataAdapter: JsonAdapter<AACEventPayloadData> =
      moshi.adapter<AACEventPayloadData>(AACEventPayloadData::class.java, emptySet(), "payload")

  @Volatile
  private var constructorRef: Constructor<AACEventPayload>? = null

  public override fun fromJson(reader: JsonReader): AACEventPayload {
    // name has no default, so bit 0 is never cleared; lifecycleId clears bit 1 and payload clears
    // bit 2.
    var mask0 = -1
    var name: String? = null
    var lifecycleId: String? = null
    var payload: AACEventPayloadData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        1 -> {
          // An explicit JSON null is accepted here and still counts as present, so clearing the
          // bit keeps the default from being applied.
          lifecycleId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          payload = aACEventPayloadDataAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("payload", "payload", reader)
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
    // Example: reading both lifecycleId and payload turns -1 into -1 with bits 1 and 2 cleared,
    // which is 0xfffffff9.
    if (mask0 == 0xfffffff9.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AACEventPayload(
          name = name ?: throw Util.missingProperty("name", "name", reader),
          lifecycleId = lifecycleId,
          payload = payload as AACEventPayloadData
      )
    }
    val localConstructorRef = this.constructorRef
    val constructor: Constructor<AACEventPayload> = localConstructorRef ?:
        AACEventPayload::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        AACEventPayloadData::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    // A missing name throws here too, before the object is built. An absent payload is passed as
    // null, and its still-set bit 2 makes the constructor substitute an empty AACEventPayloadData.
    return constructor.newInstance(
        name ?: throw Util.missingProperty("name", "name", reader),
        lifecycleId,
        payload,
        mask0,
        null
    )
  }

  @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
  public override fun toJson(writer: JsonWriter, value_: AACEventPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("lifecycleId")
    // A null lifecycleId goes through nullValue, so whether the key appears depends on the
    // writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.lifecycleId)
    writer.name("payload")
    aACEventPayloadDataAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("AACEventPayload").append(')')
    }
}
