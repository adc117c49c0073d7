/*
 * Converts CustomEventForApi to and from a JSON object whose keys partly differ from the property
 * names: "endUserId" holds userId, "properties" holds customEventProperties and "id" holds
 * identifier. Each delegate adapter is resolved once from the Moshi instance. fromJson reads each
 * known key through its delegate and records in the bitmask mask0 which parameters with defaults
 * were seen. It then calls either the primary constructor or, if any of those keys were absent,
 * the Kotlin default-argument constructor found by reflection and cached in constructorRef. toJson
 * writes all ten keys in a fixed order.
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
 * val adapter = CustomEventForApiJsonAdapter(moshi)
 * ```
 *
 * This adapter is generated for the [CustomEventForApi] class, enabling the conversion
 * between the Kotlin object and its JSON representation.
 *
 */
public class CustomEventForApiJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CustomEventForApi>() {
  /**
   * selectName returns an index into this list, so the when branches in fromJson rely on this
   * order, from 0 for eventName to 9 for timestamp.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("eventName", "eventType",
      "endUserId", "properties", "streamContext", "cardContext", "eventContext", "sdkContext", "id",
      "timestamp")

  /**
   * One String adapter serves all five string fields; the trailing name only labels the lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "eventName")

  /**
   * Map values go through Moshi's standard adapter for Any, so nested objects come back as maps,
   * arrays as lists and numbers as Double.
   */
  private val propertiesAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "customEventProperties")

  private val streamContextAdapter: JsonAdapter<StreamContext?> = moshi.adapter(StreamContext::class.java,
      emptySet(), "streamContext")

  private val cardContextAdapter: JsonAdapter<CardContext?> = moshi.adapter(CardContext::class.java,
      emptySet(), "cardContext")

  private val eventContextAdapter: JsonAdapter<EventContext> = moshi.adapter(EventContext::class.java,
      emptySet(), "eventContext")

  private val sdkContextAdapter: JsonAdapter<SdkContext> = moshi.adapter(SdkContext::class.java,
      emptySet(), "sdkContext")

  @Volatile
  private var constructorRef: Constructor<CustomEventForApi>? = null

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("CustomEventForApi").append(')')
  }

  public override fun fromJson(reader: JsonReader): CustomEventForApi {
    var eventName: String? = null
    var eventType: String? = null
    var userId: String? = null
    var properties: Map<String, Any>? = null
    var streamContext: StreamContext? = null
    var cardContext: CardContext? = null
    var eventContext: EventContext? = null
    var sdkContext: SdkContext? = null
    var identifier: String? = null
    var timestamp: String? = null
    // All bits start set. Reading a defaultable key clears bit n for constructor parameter n:
    // eventType 1, properties 3, streamContext 4, cardContext 5, eventContext 6, id 8, timestamp
    // 9.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // eventName, endUserId and sdkContext have no bit because they are required, so a JSON
        // null throws here and an absent key throws after the loop.
        0 -> {
          // eventName
          eventName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventName",
              "eventName", reader)
        }
        1 -> {
          // eventType
          eventType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventType",
              "eventType", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // userId
          userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "endUserId",
              reader)
        }
        3 -> {
          // properties
          properties = propertiesAdapter.fromJson(reader)
          // A JSON null is accepted here and still clears the bit, so null is passed as given
          // instead of the parameter's default.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // streamContext
          streamContext = streamContextAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // cardContext
          cardContext = cardContextAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          // eventContext
          eventContext = eventContextAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventContext",
              "eventContext", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          // sdkContext
          sdkContext = sdkContextAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sdkContext",
              "sdkContext", reader)
        }
        8 -> {
          // identifier
          identifier = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("identifier", "id",
              reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          // timestamp
          timestamp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
              "timestamp", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole unknown value, nested or not, so the loop resumes at the
          // next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffc85 is -1 with those seven bits cleared, so this branch runs only when all seven
    // defaultable keys were read. JSON lacking "id" and "timestamp" leaves mask0 at 0xffffff85 and
    // takes the else branch.
    if (mask0 == 0xfffffc85.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      val tmpEventName = eventName ?: throw Util.missingProperty("eventName", "eventName", reader)
      val tmpUserId = userId ?: throw Util.missingProperty("userId", "endUserId", reader)
      val tmpSdkContext = sdkContext ?: throw Util.missingProperty("sdkContext", "sdkContext",
          reader)
      // The casts hold because each of these bits is cleared only after its variable received a
      // non-null value.
      return CustomEventForApi(
          eventName = tmpEventName,
          eventType = eventType as String,
          userId = tmpUserId,
          customEventProperties = properties,
          streamContext = streamContext,
          cardContext = cardContext,
          eventContext = eventContext as EventContext,
          sdkContext = tmpSdkContext,
          identifier = identifier as String,
          timestamp = timestamp as String
      )
    } else {
      // Kotlin's default-argument constructor takes the ten parameters, then the mask, where a set
      // bit selects that parameter's default, then a marker passed as null.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<CustomEventForApi> = this.constructorRef ?: CustomEventForApi::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Map::class.java, StreamContext::class.java, CardContext::class.java, EventContext::class.java, SdkContext::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      val tmpEventName = eventName ?: throw Util.missingProperty("eventName", "eventName", reader)
      val tmpUserId = userId ?: throw Util.missingProperty("userId", "endUserId", reader)
      val tmpSdkContext = sdkContext ?: throw Util.missingProperty("sdkContext", "sdkContext",
          reader)
      // Unread defaultable variables are still null, which the constructor ignores because their
      // bits remain set.
      return localConstructor.newInstance(
          /* eventName = */ tmpEventName,
          /* eventType = */ eventType,
          /* userId = */ tmpUserId,
          /* customEventProperties = */ properties,
          /* streamContext = */ streamContext,
          /* cardContext = */ cardContext,
          /* eventContext = */ eventContext,
          /* sdkContext = */ tmpSdkContext,
          /* identifier = */ identifier,
          /* timestamp = */ timestamp,
          /* mask0 = */ mask0,
          /* DefaultConstructorMarker = */ null
      )
    }
  }

  /**
   * Whether a null value's key appears in the output depends on the writer's serializeNulls
   * setting.
   */
  public override fun toJson(writer: JsonWriter, value: CustomEventForApi?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("eventName")
    stringAdapter.toJson(writer, value.eventName)
    writer.name("eventType")
    stringAdapter.toJson(writer, value.eventType)
    writer.name("endUserId")
    stringAdapter.toJson(writer, value.userId)
    writer.name("properties")
    propertiesAdapter.toJson(writer, value.customEventProperties)
    writer.name("streamContext")
    streamContextAdapter.toJson(writer, value.streamContext)
    writer.name("cardContext")
    cardContextAdapter.toJson(writer, value.cardContext)
    writer.name("eventContext")
    eventContextAdapter.toJson(writer, value.eventContext)
    writer.name("sdkContext")
    sdkContextAdapter.toJson(writer, value.sdkContext)
    writer.name("id")
    stringAdapter.toJson(writer, value.identifier)
    writer.name("timestamp")
    stringAdapter.toJson(writer, value.timestamp)
    writer.endObject()
  }
}
