/*
 * Base card view whose layout nodes default to an empty list.
 */
package com.torradex.actioncards.feed.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class CardView(val nodes: List<LayoutNode> = arrayListOf())
