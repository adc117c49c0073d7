/*
 * Collects a text input's strings with runtime variables resolved at construction, and its line
 * and length limits as Ints.
 */
package com.torradex.actioncards.renderer.components.attributes

import androidx.annotation.Keep

@Keep
class TextInputProps(attributes: ComponentAttributes)
{

    val defaultValue: String = attributes.getVariableString("defaultValue")
    val thumbnailSrc: String = attributes.getVariableString("thumbnailSrc")
    val placeholder: String = attributes.getVariableString("placeholder")
    val name: String = attributes.getVariableString("name")
    val cardInstanceId:String = attributes.cardInstanceId
    /**
     * Line counts arrive as Doubles and are truncated, so 3.0 gives 3; missing counts give 1 line
     * and a maximum of 0.
     */
    private val numberOfLinesAttribute: Double? = attributes.getAttribute<Double>("numberOfLines")
    private val maxNumberOfLinesAttribute: Double? = attributes.getAttribute<Double>("maxNumberOfLines")
    /**
     * Read as an Int, unlike the line counts, so a Double value here yields null and maxLength
     * becomes 0.
     */
    private val maxLengthAttribute: Int? = attributes.getAttribute<Int>("maxLength")

    val maxLength: Int get() = maxLengthAttribute ?: 0
    val maxNumberOfLines: Int get() = maxNumberOfLinesAttribute?.toInt() ?: 0
    val numberOfLines: Int get() = numberOfLinesAttribute?.toInt() ?: 1

}
