/*
 * Reads a stepper's bounds, step and default as Doubles and exposes them as Ints, truncating
 * toward zero and substituting defaults for missing values.
 */
package com.torradex.actioncards.renderer.components.attributes

import androidx.annotation.Keep

@Keep
class StepperAttributes(attributes: ComponentAttributes) {

    val name: String = attributes.getVariableString("name")
    val label: String = attributes.getVariableString("label")
    val thumbnailSrc: String = attributes.getVariableString("thumbnailSrc")
    private val minimumValueAttribute: Double? = attributes.getAttribute<Double>("minimumValue")
    private val maximumValueAttribute: Double? = attributes.getAttribute<Double>("maximumValue")
    private val stepValueAttribute: Double? = attributes.getAttribute<Double>("stepValue")
    val defaultValue: Double? = attributes.getAttribute<Double>("defaultValue")

    /**
     * Both bounds default to 0 and the step to 1; for example, a maximumValue of 9.7 becomes 9.
     */
    val maximumValue: Int get() = maximumValueAttribute?.toInt() ?: 0
    val minimumValue: Int get() = minimumValueAttribute?.toInt() ?: 0
    val stepValue: Int get() = stepValueAttribute?.toInt() ?: 1
    /**
     * Prefers defaultValue, then minimumValue, then 0; for example, no default and a minimum of
     * 2.5 gives 2.
     */
    fun getDefaultValueOrMinimum(): Int = defaultValue?.toInt() ?: minimumValueAttribute?.toInt() ?: 0

}
