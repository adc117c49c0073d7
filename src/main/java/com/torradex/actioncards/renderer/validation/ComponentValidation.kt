package com.torradex.actioncards.renderer.validation

import com.torradex.actioncards.feed.data.model.Validation

/**
 * Represents a validation rule for a form input. The [validationOrder] is used when processing validations
 * to determine in which order the are evaluated. Lower order will be evaluated first.
 *
 * @param validation a [Validation] instance representing the data object for the validation
 */
abstract class ComponentValidation(val validation: Validation) {

    companion object {
        val VALIDATION_ERROR_MESSAGE = "This field is invalid"
    }

    /**
     * Lower values are evaluated first; the subclasses use 0 for required through 7 for regex.
     */
    abstract val validationOrder: Int

    /**
     * Validation method which returns true if a valid value is provided for the type of validation.
     * Expects to be typecast in inherited classes.
     */
    abstract fun isValid(value: Any?): Boolean

    /**
     * Should provide a human-readable error message which will be displayed on the screen when
     * value for the form is invalid.
     *
     * @return [String] containing a human readible error message
     */
    open fun getErrorMessage(): String = VALIDATION_ERROR_MESSAGE
}
