package com.torradex.actioncards.renderer.components.attributes

import androidx.annotation.Keep

@Keep
internal class TextInputProps(attributes: ComponentAttributes)
{

    val defaultValue: String = attributes.getVariableString("defaultValue")
    val thumbnailSrc: String = attributes.getVariableString("thumbnailSrc")
    val placeholder: String = attributes.getVariableString("placeholder")
    val name: String = attributes.getVariableString("name")
    val cardInstanceId:String = attributes.cardInstanceId
    private val numberOfLines: Double? = attributes.getAttribute<Double>("numberOfLines")
    private val maxNumberOfLines: Double? = attributes.getAttribute<Double>("maxNumberOfLines")
    /**
     * Unlike the line counts, maxLength is read as an Int, so a Double value here gives null.
     */
    private val maxLength: Int? = attributes.getAttribute<Int>("maxLength")

    /**
     * The absent fallbacks are 0 for maxLength and maxNumberOfLines, and 1 for numberOfLines. A
     * value like 3.9 truncates to 3.
     */
    fun getMaxLength(): Int = maxLength ?: 0
    fun getMaxNumberOfLines(): Int = maxNumberOfLines?.toInt() ?: 0
    fun getNumberOfLines(): Int = numberOfLines?.toInt() ?: 1

}
