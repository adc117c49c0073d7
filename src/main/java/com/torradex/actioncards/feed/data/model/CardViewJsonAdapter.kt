/*
 * Converts CardView to and from JSON with Moshi. fromJson records in bit 0 of a mask whether nodes
 * was read. It then either calls the constructor directly or, when nodes is absent, calls a
 * defaults constructor found by reflection so the declared empty-list default applies. That
 * constructor is cached after first use.
 */
package com.torradex.actioncards.feed.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CardViewJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CardView>() {
  private val options: JsonReader.Options = JsonReader.Options.of("nodes")

  private val listOfLayoutNodeAdapter: JsonAdapter<List<LayoutNode>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LayoutNode::class.java), emptySet(),
      "nodes")

  /**
   * Volatile so a constructor cached by one thread is seen by others; a race only repeats the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<CardView>? = null

  override fun fromJson(reader: JsonReader): CardView {
    // All bits are set; clearing bit 0 in the nodes branch drops the mask to -2.
    var mask0 = -1
    var nodes: List<LayoutNode>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          nodes = listOfLayoutNodeAdapter.fromJson(reader)
          if (nodes == null) {
            throw Util.unexpectedNull("nodes", "nodes", reader)
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // Example: {} keeps the mask at -1, so the reflective path runs with nodes null, and the set
    // bit 0 tells the constructor to use arrayListOf().
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      CardView(
          nodes = nodes as List<LayoutNode>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val constructor = this.constructorRef ?:
          CardView::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      constructor.newInstance(
          nodes,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CardView?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nodes")
    listOfLayoutNodeAdapter.toJson(writer, value_.nodes)
    writer.endObject()
  }

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("CardView").append(')') }
}
