/*
 * A CardView subclass that adds a title to its layout nodes.
 */
package com.torradex.actioncards.feed.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CardSubview(
        nodes: List<LayoutNode>, val title: String) : CardView(nodes)
