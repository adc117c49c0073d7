package com.torradex.actioncards.renderer.validation

import com.torradex.actioncards.feed.data.model.Validation

/**
 * [ComponentValidation] subclass for maximum character length validations.
 *
 * @constructor Creates a MaximumLengthValidation using the data object [validation]
 * @param validation [Validation] data object used to derive a maximum length and error message
 */
class MaximumLengthValidation(validation: Validation) : ComponentValidation(validation) {

    override val validationOrder = 2

    /**
     * A present attribute must be a Double or the cast throws; when absent the limit is 255.
     */
    private val maximumLength = (validation.attributes["maximumLength"] ?: 255.0) as Double
    /**
     * Plural follows the limit, so 1.0 gives "1 character" and 255.0 gives "255 characters".
     */
    private val errorMessage =
        validation.attributes["errorMessage"]?.toString()
            ?: "Value must be no more than ${maximumLength.toInt()} character${if (maximumLength > 1) "s" else ""}"

    /**
     * Null fails, but non-string values pass because only strings are length-checked.
     */
    override fun isValid(value: Any?) = when (value) {
        null -> false
        is String -> value.length.toDouble() <= maximumLength
        else -> true
    }

    override fun getErrorMessage(): String = errorMessage
}
