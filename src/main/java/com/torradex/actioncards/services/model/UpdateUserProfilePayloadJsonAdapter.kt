/*
 * Reads and writes UpdateUserProfilePayload as a JSON object with eight keys. Seven string fields
 * share one String adapter, and customFields goes through a map adapter. fromJson walks the
 * object, stores each recognised value and clears the matching bit of a mask. After endObject it
 * calls the primary constructor when all eight keys appeared, and otherwise a reflective defaults
 * constructor kept in constructorRef. toJson emits all eight keys in declaration order.
 */
package com.torradex.actioncards.services.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpdateUserProfilePayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateUserProfilePayload>() {
    /**
     * selectName returns the position of a name in this list, from 0 for external_id to 7 for
     * customFields, and fromJson uses that position both to choose the when branch and as the mask
     * bit, 1 shl index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("external_id", "name", "email",
        "phone", "city", "country", "region", "customFields")

    /**
     * One adapter serves all seven string properties, and the name passed here is only that of the
     * first one.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "external_id")

    /**
     * The adapter is built for Map<String, String>, and the same raw Map class appears again in
     * the reflective constructor lookup.
     */
    private val customFieldsAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(Types.newParameterizedType(MutableMap::class.java,
        String::class.java, String::class.java), emptySet(), "customFields")

    /**
     * This is cached after the first payload that lacks any key, so later payloads skip the
     * reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<UpdateUserProfilePayload>? = null

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("UpdateUserProfilePayload").append(')')
    }

    override fun fromJson(reader: JsonReader): UpdateUserProfilePayload {
        reader.beginObject()
        var externalId: String? = null
        var name: String? = null
        var email: String? = null
        var phone: String? = null
        var city: String? = null
        var country: String? = null
        var region: String? = null
        var customFields: Map<String, String>? = null
        // Each cleared bit marks a property that was present in the JSON.
        var mask: Int = -1 shr 0 shl 0
        while (reader.hasNext()) {
            // Unknown names come back as -1 and are skipped with their values; a key that repeats
            // keeps its last value.
            when (reader.selectName(this.options)) {
                0 -> {
                    externalId = this.stringAdapter.fromJson(reader)
                    // Each branch clears its own bit, and the bit doubles per index: 1, 2, 4 and
                    // so on up to 128 for customFields.
                    mask = mask and (1 shr 0).inv()
                }
                1 -> {
                    name = this.stringAdapter.fromJson(reader)
                    mask = mask and (2 shr 0).inv()
                }
                2 -> {
                    email = this.stringAdapter.fromJson(reader)
                    mask = mask and (4 shr 0).inv()
                }
                3 -> {
                    phone = this.stringAdapter.fromJson(reader)
                    mask = mask and (8 shr 0).inv()
                }
                4 -> {
                    city = this.stringAdapter.fromJson(reader)
                    mask = mask and (16 shr 0).inv()
                }
                5 -> {
                    country = this.stringAdapter.fromJson(reader)
                    mask = mask and (32 shr 0).inv()
                }
                6 -> {
                    region = this.stringAdapter.fromJson(reader)
                    mask = mask and (64 shr 0).inv()
                }
                7 -> {
                    customFields = this.customFieldsAdapter.fromJson(reader)
                    mask = mask and (128 shr 0).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val finalMask: Int = mask shr 0
        // 0xFF covers the eight property bits. For a body with only name and email, bits 1 and 2
        // are cleared, which leaves 0xF9, so the defaults constructor runs and every other field
        // keeps its null default.
        if ((finalMask and 0xFF) == 0x0) {
            return UpdateUserProfilePayload(externalId, name, email,
                phone, city, country, region, customFields)
        } else {
            // Missing properties fall back to their defaults via the synthetic constructor.
            var localConstructor: Constructor<UpdateUserProfilePayload>? = this.constructorRef
            if (localConstructor == null) {
                // The parameter list must follow the property order and end with the Int mask and
                // the marker type, so adding or reordering properties changes this lookup.
                localConstructor =
                    UpdateUserProfilePayload::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        MutableMap::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor

            }

            // The arguments follow the same order as the lookup above and end with the mask and a
            // null marker.
            return localConstructor.newInstance(externalId, name, email,
                phone, city, country, region, customFields, mask,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value: UpdateUserProfilePayload?) {
        // Only non-null values are accepted here; a nullable use needs this adapter wrapped with
        // nullSafe().
        if(value == null) throw
                NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("external_id")
        // external_id is written under the same snake-case key that fromJson reads, so a written
        // payload reads back unchanged.
        this.stringAdapter.toJson(writer, value.external_id)
        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)
        writer.name("email")
        this.stringAdapter.toJson(writer, value.email)
        writer.name("phone")
        this.stringAdapter.toJson(writer, value.phone)
        writer.name("city")
        this.stringAdapter.toJson(writer, value.city)
        writer.name("country")
        this.stringAdapter.toJson(writer, value.country)
        writer.name("region")
        this.stringAdapter.toJson(writer, value.region)
        writer.name("customFields")
        // customFields is written last, as a JSON object of string pairs.
        this.customFieldsAdapter.toJson(writer, value.customFields)
        writer.endObject()
    }
}
