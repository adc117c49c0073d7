package com.torradex.actioncards.renderer.validation

import com.torradex.actioncards.feed.data.model.Validation

/**
 * [ComponentValidation] subclass for minimum character length validations.
 *
 * @constructor Creates a MinimumLengthValidation using the data object [validation]
 * @param validation [Validation] data object used to derive a minimum length and error message
 */
class MinimumLengthValidation(validation: Validation) : ComponentValidation(validation) {

    override val validationOrder = 1

    /**
     * A present attribute must be a Double or the cast throws; the default of 1.0 makes an empty
     * string fail.
     */
    private val minimumLength = (validation.attributes["minimumLength"] ?: 1.0) as Double
    private val errorMessage = validation.attributes["errorMessage"]?.toString()
        ?: "Value must be at least ${minimumLength.toInt()} character${if (minimumLength > 1) "s" else ""}"

    /**
     * Null fails, but non-string values pass because only strings are length-checked.
     */
    override fun isValid(value: Any?) = when (value) {
        null -> false
        is String -> value.length.toDouble() >= minimumLength
        else -> true
    }

    override fun getErrorMessage(): String = errorMessage
}
