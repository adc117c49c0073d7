package com.torradex.actioncards.feed.data.model

import com.squareup.moshi.JsonClass

/**
 * Nodo de un árbol de layout: tipo, hijos, atributos y validaciones.
 */
@JsonClass(generateAdapter = true)
data class LayoutNode(
    val type: String = "",
    val children: List<LayoutNode> = mutableListOf(),
    val attributes: Map<String, Any> = HashMap(),
    val validations: Map<String, Validation> = HashMap()
)
