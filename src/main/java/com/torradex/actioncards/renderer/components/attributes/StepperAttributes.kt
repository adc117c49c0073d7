package com.torradex.actioncards.renderer.components.attributes

import androidx.annotation.Keep

@Keep
internal class StepperAttributes(attributes: ComponentAttributes) {

    val name: String = attributes.getVariableString("name")
    val label: String = attributes.getVariableString("label")
    val thumbnailSrc: String = attributes.getVariableString("thumbnailSrc")
    /**
     * Only Double values are read. Any other number type gives null and falls through to the
     * defaults below.
     */
    private val minimumValue: Double? = attributes.getAttribute<Double>("minimumValue")
    private val maximumValue: Double? = attributes.getAttribute<Double>("maximumValue")
    private val stepValue: Double? = attributes.getAttribute<Double>("stepValue")
    val defaultValue: Double? = attributes.getAttribute<Double>("defaultValue")

    /**
     * toInt truncates toward zero: 2.7 gives 2 and -1.5 gives -1.
     */
    fun getMaximumValue(): Int = maximumValue?.toInt() ?: 0
    fun getMinimumValue(): Int = minimumValue?.toInt() ?: 0
    fun getStepValue(): Int = stepValue?.toInt() ?: 1
    /**
     * Uses the default, then the minimum, then 0.
     */
    fun getDefaultValueOrMinimum(): Int = defaultValue?.toInt() ?: minimumValue?.toInt() ?: 0

}
