/*
 * Exposes a card description's text with runtime variables resolved, or an empty string when it is
 * missing.
 */
package com.torradex.actioncards.renderer.components.attributes

import androidx.annotation.Keep

@Keep
class CardDescriptionAttributes(
    attributes: ComponentAttributes
) {
    val text:String = attributes.getVariableString("text")
}
