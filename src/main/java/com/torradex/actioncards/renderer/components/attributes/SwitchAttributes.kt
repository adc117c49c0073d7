/*
 * Reads a switch's initial state, false unless the defaultValue entry is a Boolean true, plus its
 * label, thumbnail and name with runtime variables resolved.
 */
package com.torradex.actioncards.renderer.components.attributes

import androidx.annotation.Keep

@Keep
class SwitchAttributes(attributes: ComponentAttributes) {

    val defaultValue: Boolean = attributes.getAttribute<Boolean>("defaultValue") ?: false
    val label: String = attributes.getVariableString("label")
    val thumbnailSrc: String = attributes.getVariableString("thumbnailSrc")
    val name: String = attributes.getVariableString("name")
    val cardInstanceId: String = attributes.cardInstanceId

}
