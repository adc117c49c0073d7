package com.torradex.actioncards.renderer.validation

import com.torradex.actioncards.feed.data.model.Validation

/**
 * [ComponentValidation] subclass representing a required form value.
 *
 * @constructor Creates a RequiredValidation using the data object [validation]
 * @param validation [Validation] data object used to derive the required status and error message
 */
class RequiredValidation(validation: Validation) : ComponentValidation(validation) {

    companion object {
        /**
         * This hides the base class constant, so the fallbacks below use the required-field text.
         */
        val VALIDATION_ERROR_MESSAGE = "This field is required"
    }

    override val validationOrder = 0

    override fun isValid(value: Any?): Boolean {
        // The attribute is read on every call; when absent the field is optional and every value
        // passes.
        val required = (validation.attributes["required"] ?: false) as Boolean
        // Blank strings such as "   " count as missing.
        val isValid = when (value) {
            is String -> value.isNotBlank()
            else -> value != null
        }
        return required.not() || isValid
    }

    /**
     * An empty errorMessage and any exception while reading it both fall back to the default text.
     */
    override fun getErrorMessage(): String =
        try {
            (validation.attributes["errorMessage"]?.toString() ?: VALIDATION_ERROR_MESSAGE).let {
                if (it == "") VALIDATION_ERROR_MESSAGE else it
            }
        } catch (e: Exception) {
            VALIDATION_ERROR_MESSAGE
        }
}
