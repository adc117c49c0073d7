/*
 * Captures a date picker's label, name, bounds, default, placeholder and thumbnail as
 * variable-resolved strings at construction, each empty when absent; format is read raw and falls
 * back to "inline".
 */
package com.torradex.actioncards.renderer.components.attributes

import androidx.annotation.Keep

@Keep
class DatePickerAttributes(attributes: ComponentAttributes) {

    val label: String = attributes.getVariableString("label")
    val name: String = attributes.getVariableString("name")
    /**
     * Bounds stay strings here; a missing bound is an empty string, not null.
     */
    val minimumValue: String = attributes.getVariableString("minimumValue")
    val maximumValue: String = attributes.getVariableString("maximumValue")
    val thumbnailSrc: String = attributes.getVariableString("thumbnailSrc")
    val defaultValue: String = attributes.getVariableString("defaultValue")
    val placeholder: String = attributes.getVariableString("placeholder")
    val format: String = attributes.getAttribute<String>("format") ?: "inline"
    val cardId: String = attributes.cardInstanceId
}
