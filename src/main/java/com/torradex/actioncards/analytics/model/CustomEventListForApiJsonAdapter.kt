/*
 * Converts CustomEventListForApi to and from a JSON object with one key, "data", holding an array
 * of events that the event adapter supplied by Moshi reads and writes. fromJson marks in mask0
 * whether "data" was seen. If it was not, fromJson builds through the cached default-argument
 * constructor, so events takes its empty-list default.
 */
package com.torradex.actioncards.analytics.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ```kotlin
 * val moshi = Moshi.Builder().build()
 * val adapter = CustomEventListForApiJsonAdapter(moshi)
 * ```
 *
 * This adapter is used by Moshi to convert JSON into [CustomEventListForApi] objects and
 * vice-versa.
 *
 */
public class CustomEventListForApiJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CustomEventListForApi>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val eventsAdapter: JsonAdapter<List<CustomEventForApi>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CustomEventForApi::class.java),
      emptySet(), "events")

  @Volatile
  private var constructorRef: Constructor<CustomEventListForApi>? = null

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("CustomEventListForApi").append(')')
  }

  public override fun fromJson(reader: JsonReader): CustomEventListForApi {
    var events: List<CustomEventForApi>? = null
    // Bit 0 stands for events and stays set when "data" is absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit "data": null throws instead of falling back to the default.
        0 -> {
          // events
          events = eventsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("events", "data",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {} leaves mask0 at -1, not 0xfffffffe, so the else branch builds the object with
    // the declared default.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return CustomEventListForApi(
          events = events as List<CustomEventForApi>
      )
    } else {
      // The parameters are the list, the mask and a marker passed as null. The lookup result is
      // cached in constructorRef for later calls.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<CustomEventListForApi> = this.constructorRef ?:
          CustomEventListForApi::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      return localConstructor.newInstance(
          /* events = */ events,
          /* mask = */ mask0,
          /* DefaultConstructorMarker = */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: CustomEventListForApi?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    // The list is written even when empty, so "data" always appears.
    eventsAdapter.toJson(writer, value.events)
    writer.endObject()
  }
}
