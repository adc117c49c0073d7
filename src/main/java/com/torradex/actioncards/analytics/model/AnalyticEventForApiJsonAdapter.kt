/*
 * Converts JSON objects to and from AnalyticEventForApi using Moshi, with one child adapter for
 * each nested type. The options table fixes an index for each of the ten JSON keys, and fromJson
 * uses that index to choose a branch. While reading, a bit mask records which optional or
 * defaulted keys actually appeared. At the end, the mask decides between calling the primary
 * constructor directly and calling a defaults-aware constructor through reflection, which is
 * looked up once and cached. toJson writes all ten keys in a fixed order.
 */
package com.torradex.actioncards.analytics.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
public class AnalyticEventForApiJsonAdapter(moshi: Moshi) : JsonAdapter<AnalyticEventForApi>() {
    /**
     * The order of these names must match the indexes 0 to 9 handled in fromJson, because
     * selectName returns a key's position in this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("analyticsEvent", "endUserId", "properties",
            "streamContext", "cardContext", "eventContext", "hostContext", "sdkContext", "id", "timestamp")

    /**
     * A single String adapter serves all four string fields: analyticsEvent, endUserId, id and
     * timestamp.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "eventName")

    private val propertiesAdapter: JsonAdapter<Properties?> = moshi.adapter(
            Properties::class.java, emptySet(), "properties")

    private val streamContextAdapter: JsonAdapter<StreamContext?> = moshi.adapter(StreamContext::class.java,
            emptySet(), "streamContext")

    private val cardContextAdapter: JsonAdapter<CardContext?> = moshi.adapter(CardContext::class.java, emptySet(),
            "cardContext")

    private val eventContextAdapter: JsonAdapter<EventContext?> = moshi.adapter(EventContext::class.java,
            emptySet(), "eventContext")

    private val hostContextAdapter: JsonAdapter<HostContext?> = moshi.adapter(HostContext::class.java, emptySet(),
            "hostContext")

    private val sdkContextAdapter: JsonAdapter<SdkContext?> = moshi.adapter(SdkContext::class.java, emptySet(),
            "sdkContext")

    /**
     * The reflective constructor is looked up on the first read that lacks a defaulted key, then
     * reused. Volatile makes the cached reference visible across threads; if two threads race,
     * both do the lookup, which is harmless.
     */
    @Volatile
    private var constructorRef: Constructor<AnalyticEventForApi>? = null

    override fun fromJson(reader: JsonReader): AnalyticEventForApi {
        var innerEventName: String? = null
        var innerUserId: String? = null
        var innerProperties: Properties? = null
        var innerStreamContext: StreamContext? = null
        var innerCardContext: CardContext? = null
        var innerEventContext: EventContext? = null
        var innerHostContext: HostContext? = null
        var innerSdkContext: SdkContext? = null
        var innerIdentifier: String? = null
        var innerTimestamp: String? = null
        // Starts with every bit set. Each optional key found clears its own bit: properties 4,
        // streamContext 8, cardContext 16, eventContext 32, hostContext 64, id 256, timestamp 512.
        // The required keys at bits 0, 1 and 7 never clear a bit.
        var outerMask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are dropped together with their values, so extra fields sent by
                    // the server do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key that is present with a JSON null fails here at once, naming both the
                    // Kotlin property and the JSON key; a key that is absent is caught later, when
                    // the object is built.
                    innerEventName = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventName",
                            "analyticsEvent", reader)
                }
                1 -> {
                    // innerUserId is non-null
                    innerUserId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                            "endUserId", reader)
                }
                2 -> {
                    innerProperties = this.propertiesAdapter.fromJson(reader)
                    // Nullable fields clear their bit even when the value read is null, so an
                    // explicit null is kept rather than replaced by the default.
                    outerMask = outerMask and 4.inv()
                }
                3 -> {
                    innerStreamContext = this.streamContextAdapter.fromJson(reader)
                    outerMask = outerMask and 8.inv()
                }
                4 -> {
                    innerCardContext = this.cardContextAdapter.fromJson(reader)
                    outerMask = outerMask and 16.inv()
                }
                5 -> {
                    // eventContext rejects null yet still tracks a bit, so an absent key falls
                    // back to the constructor's default instead of failing.
                    innerEventContext = this.eventContextAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "eventContext", "eventContext", reader)
                    outerMask = outerMask and 32.inv()
                }
                6 -> {
                    innerHostContext = this.hostContextAdapter.fromJson(reader)
                    outerMask = outerMask and 64.inv()
                }
                7 -> {
                    // sdkContext has no mask bit, so it is required; when it is absent,
                    // missingProperty throws below.
                    innerSdkContext = this.sdkContextAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "sdkContext", "sdkContext", reader)
                }
                8 -> {
                    innerIdentifier = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("identifier",
                            "id", reader)
                    outerMask = outerMask and 256.inv()
                }
                9 -> {
                    innerTimestamp = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
                            "timestamp", reader)
                    outerMask = outerMask and 512.inv()
                }
            }
        }
        reader.endObject()
        // The seven tracked bits sum to 892, and -1 with those bits cleared is -893. That value
        // means every defaulted key was read, so the direct constructor can be used. The casts for
        // eventContext and identifier cannot fail here, because their bits clear only after a
        // non-null read. If only id was absent, bit 256 stays set, the mask is -637, and the
        // reflective path runs instead.
        return if (outerMask == -893) {
            AnalyticEventForApi(
                    eventName = innerEventName ?: throw Util.missingProperty("eventName", "analyticsEvent", reader),
                    userId = innerUserId ?: throw Util.missingProperty("userId", "endUserId", reader),
                    properties = innerProperties,
                    streamContext = innerStreamContext,
                    cardContext = innerCardContext,
                    eventContext = innerEventContext as EventContext,
                    hostContext = innerHostContext,
                    sdkContext = innerSdkContext ?: throw Util.missingProperty("sdkContext", "sdkContext", reader),
                    identifier = innerIdentifier as String,
                    timestamp = innerTimestamp as String)
        } else {
            // The lookup targets the constructor that takes the ten fields plus an int mask and a
            // marker parameter; in Kotlin's convention for default arguments, each set bit in the
            // mask tells it to ignore the argument passed and use the declared default.
            val localConstructor: Constructor<AnalyticEventForApi> = this.constructorRef
                    ?: AnalyticEventForApi::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                            Properties::class.java, StreamContext::class.java, CardContext::class.java,
                            EventContext::class.java, HostContext::class.java, SdkContext::class.java, String::class.java
                    , String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // Missing required fields still throw before the call. A null passed for a field whose
            // bit is still set is ignored in favour of its default.
            localConstructor.newInstance(
                    innerEventName ?: throw Util.missingProperty("eventName", "analyticsEvent", reader),
                    innerUserId ?: throw Util.missingProperty("userId", "endUserId", reader),
                    innerProperties, innerStreamContext, innerCardContext,
                    innerEventContext, innerHostContext,
                    innerSdkContext ?: throw Util.missingProperty("sdkContext", "sdkContext", reader),
                    innerIdentifier, innerTimestamp, outerMask,
                    null)
        }
    }

    /**
     * Top-level nulls are rejected, so callers that hold nullable values must wrap this adapter
     * with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: AnalyticEventForApi?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is always written, including the nullable ones. Any nulls are passed to the
        // nullable child adapters to emit.
        writer.beginObject()
        writer.name("analyticsEvent")
        this.stringAdapter.toJson(writer, value_.eventName)
        writer.name("endUserId")
        this.stringAdapter.toJson(writer, value_.userId)
        writer.name("properties")
        this.propertiesAdapter.toJson(writer, value_.properties)
        writer.name("streamContext")
        this.streamContextAdapter.toJson(writer, value_.streamContext)
        writer.name("cardContext")
        this.cardContextAdapter.toJson(writer, value_.cardContext)
        writer.name("eventContext")
        this.eventContextAdapter.toJson(writer, value_.eventContext)
        writer.name("hostContext")
        this.hostContextAdapter.toJson(writer, value_.hostContext)
        writer.name("sdkContext")
        this.sdkContextAdapter.toJson(writer, value_.sdkContext)
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.identifier)
        writer.name("timestamp")
        this.stringAdapter.toJson(writer, value_.timestamp)
        writer.endObject()
    }

    override fun toString(): String {
        // 41 is only the initial capacity of the buffer and does not limit the length of the
        // result.
        return StringBuilder(41).run {
            append("GeneratedJsonAdapter")
            append('(')
            append("AnalyticEventForApi")
            append(')')
            toString()
        }
    }
}
