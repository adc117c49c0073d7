/*
 * Converts CardSubview to and from JSON with Moshi, reading nodes and title through child
 * adapters. Both constructor parameters are required and have no defaults, so there is no presence
 * mask or reflective constructor: fromJson fills two locals and calls the constructor directly.
 */
package com.torradex.actioncards.feed.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class CardSubviewJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CardSubview>() {
  /**
   * Index 0 is nodes and 1 is title, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("nodes", "title")

  private val listOfLayoutNodeAdapter: JsonAdapter<List<LayoutNode>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LayoutNode::class.java), emptySet(),
      "nodes")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  override fun fromJson(reader: JsonReader): CardSubview {
    var nodes: List<LayoutNode>? = null
    var title: String? = null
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
        }
        1 -> {
          title = stringAdapter.fromJson(reader)
          if (title == null) {
            throw Util.unexpectedNull("title", "title", reader)
          }
        }
      }
    }
    reader.endObject()
    // A name absent from the JSON throws missingProperty here; a name present with JSON null
    // already threw unexpectedNull in the loop.
    return CardSubview(
        nodes = nodes ?: throw Util.missingProperty("nodes", "nodes", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CardSubview?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nodes")
    // Writes the inherited nodes field directly rather than through CardView's adapter, then
    // writes title.
    listOfLayoutNodeAdapter.toJson(writer, value_.nodes)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("CardSubview").append(')') }
}
