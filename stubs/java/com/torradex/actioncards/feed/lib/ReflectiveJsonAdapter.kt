// Stand-in for Moshi's generated adapters of the action-card SDK model classes whose adapters are missing: reads and writes a Kotlin class through its primary constructor and properties.
package com.torradex.actioncards.feed.lib

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.reflect.KClass
import kotlin.reflect.KProperty1
import kotlin.reflect.full.findAnnotation
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.isAccessible
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.javaType

/**
 * Fills the primary constructor from JSON keys and writes the public, non-transient properties.
 * Unlike Moshi's generated adapters, a missing or null value for a non-null parameter without a
 * default is passed to the constructor as null, so it does not fail with Moshi's
 * JsonDataException.
 */
open class ReflectiveJsonAdapter<T : Any>(private val moshi: Moshi, private val type: KClass<T>) : JsonAdapter<T>() {
    private val constructor = type.primaryConstructor!!.also { it.isAccessible = true }
    private val properties = type.memberProperties
        .filter { it.visibility == kotlin.reflect.KVisibility.PUBLIC && it.javaField?.let { f -> java.lang.reflect.Modifier.isTransient(f.modifiers) } != true }

    private fun KProperty1<T, *>.jsonName(): String {
        val byParameter = constructor.parameters.firstOrNull { it.name == name }?.findAnnotation<Json>()?.name
        return byParameter ?: javaField?.getAnnotation(Json::class.java)?.name ?: name
    }

    override fun fromJson(reader: JsonReader): T? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        val values = mutableMapOf<String, Any?>()
        reader.beginObject()
        while (reader.hasNext()) {
            val key = reader.nextName()
            val parameter = constructor.parameters.firstOrNull { (it.findAnnotation<Json>()?.name ?: it.name) == key }
            if (parameter == null) reader.skipValue()
            else values[parameter.name!!] = moshi.adapter<Any?>(parameter.type.javaType).fromJson(reader)
        }
        reader.endObject()
        return constructor.callBy(constructor.parameters
            .filter { values.containsKey(it.name) || !it.isOptional }
            .associateWith { values[it.name] })
    }

    override fun toJson(writer: JsonWriter, value: T?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        properties.forEach { property ->
            writer.name(property.jsonName())
            moshi.adapter<Any?>(property.returnType.javaType).toJson(writer, property.get(value))
        }
        writer.endObject()
    }
}
