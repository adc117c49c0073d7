package com.torradex.actioncards.renderer.validation

import com.torradex.actioncards.feed.data.model.Validation

/**
 * [ComponentValidation] subclass for numeric maximum constraints
 *
 * @constructor Creates a MaximumValidation using the data object [validation]
 * @param validation [Validation] data object used to derive a maximum value and error message
 */
class MaximumValidation(validation: Validation) : ComponentValidation(validation) {

    /**
     * A present attribute must be a Double; when absent the maximum is 0.0.
     */
    val maximum: Double = (validation.attributes["maximum"] as Double?) ?: 0.0
    override val validationOrder = 4
    private val errorMessage =
        validation.attributes["errorMessage"]?.toString()
            ?: "Value must be no more than $maximum"

    /**
     * Null fails and non-numeric values pass; numbers are compared as Double, bound inclusive.
     */
    override fun isValid(value: Any?) = when (value) {
        null -> false
        is Number -> value.toDouble() <= maximum
        else -> true
    }

    override fun getErrorMessage(): String = errorMessage
}
