package com.torradex.actioncards.renderer.validation

import com.torradex.actioncards.feed.data.model.Validation

/**
 * [ComponentValidation] subclass for regex string validations.
 *
 * @constructor Creates a RegexValidation using the data object [validation]
 * @param validation [Validation] data object used to derive the required [Regex] and error message
 */
class RegexValidation(validation: Validation) : ComponentValidation(validation) {

    override val validationOrder = 7
    private val regex = Regex(validation.attributes["regexp"].toString())
    private val errorMessage =
        validation.attributes["errorMessage"]?.toString()
            ?: "Value does not meet requirements"

    /**
     * matches requires the whole string to match the pattern, not just a substring.
     */
    override fun isValid(value: Any?) = when (value) {
        null -> false
        is String -> value.matches(regex)
        else -> true
    }

    override fun getErrorMessage() = errorMessage
}
