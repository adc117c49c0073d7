/*
 * Turns each child node of a list into a ListItem, resolving runtime variables in its text but
 * leaving its icon raw. The list style comes from the node's own type attribute.
 */
package com.torradex.actioncards.renderer.components.attributes

import androidx.annotation.Keep
import com.torradex.actioncards.feed.lib.VariableResolver

@Keep
class ListAttributes(attributes: ComponentAttributes) {
    val listItems: ArrayList<ListItem> = ArrayList()
    val listType: String

    inner class ListItem(val text: String, val icon: String?)

    init {

        /**
         * Children keep their order; a child without text still yields an item, with empty text.
         */
        attributes.node.children.map {
            val text = it.attributes.get("text") as String?
            val icon = it.attributes.get("icon") as String?

            listItems.add(
                ListItem(
                    text = VariableResolver.resolveVariablesInString(
                        text ?: "",
                        attributes.runtimeVariables
                    ),
                    icon = icon
                )
            )
        }
        /**
         * Defaults to "bullet" when the type entry is missing.
         */
        listType = attributes.node.attributes.get("type") as String? ?: "bullet"
    }

}
