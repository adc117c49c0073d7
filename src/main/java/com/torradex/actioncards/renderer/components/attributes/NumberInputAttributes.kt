/*
 * Gives a number input's settings; name, placeholder and thumbnail are resolved on each read,
 * while cardInstanceId is fixed at construction.
 */
package com.torradex.actioncards.renderer.components.attributes

import androidx.annotation.Keep

@Keep
class NumberInputAttributes(
    val attributes: ComponentAttributes
) {

    val cardInstanceId: String = attributes.cardInstanceId
    /**
     * Only a Double counts, so an integer-typed value yields null.
     */
    val defaultValue: Double?
        get() = attributes.attributes.get("defaultValue") as? Double
    val name: String
        get() = attributes.getVariableString("name")
    val placeholder: String
        get() = attributes.getVariableString("placeholder")
    val thumbnailSrc: String
        get() = attributes.getVariableString("thumbnailSrc")

}
