package com.torradex.actioncards.renderer.validation

import com.torradex.actioncards.feed.data.model.Validation

/**
 * [ComponentValidation] subclass for numeric minimum constraints
 *
 * @constructor Creates a MinimumValidation using the data object [validation]
 * @param validation [Validation] data object used to derive a minimum value and error message
 */
class MinimumValidation(validation: Validation) : ComponentValidation(validation) {

    override val validationOrder = 3
    /**
     * A present attribute must be a Double; when absent the minimum is 0.0, so negative numbers
     * fail.
     */
    val minimum = (validation.attributes["minimum"] as Double?) ?: 0.0
    private val errorMessage =
        validation.attributes["errorMessage"]?.toString()
            ?: "Value must be at least $minimum"

    override fun isValid(value: Any?) = when (value) {
        null -> false
        is Number -> value.toDouble() >= minimum
        else -> true
    }

    override fun getErrorMessage(): String = errorMessage
}
