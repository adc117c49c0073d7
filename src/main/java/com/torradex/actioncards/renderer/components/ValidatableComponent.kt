/*
 * Adds validation to components that expose a typed value: validate checks that value against the
 * component's validations and shows or hides error messages through the two abstract hooks.
 */
package com.torradex.actioncards.renderer.components

import androidx.annotation.Keep
import com.torradex.actioncards.renderer.components.attributes.ComponentAttributes

@Keep
abstract class ValidatableComponent<ValueType>(attributes: ComponentAttributes) : Component(attributes) {
    abstract fun getValue(): ValueType?

    fun validate(): Boolean {
        // Null entries are dropped and the rest run in validationOrder. The first failure shows
        // its message and stops the loop, so later rules aren't checked. With no validations the
        // result is true and errors are hidden.
        return attributes
            .validations
            .filterNotNull()
            .sortedBy { it.validationOrder }
            .run {
                var isValid = true
                for (validation in this) {
                    isValid = validation.isValid(getValue())
                    if (!isValid) {
                        displayValidationErrors(validation.getErrorMessage())
                        break
                    }
                }

                if (isValid) hideValidationErrors()

                return@run isValid
            }
    }

    abstract fun displayValidationErrors(errorMessage: String)

    abstract fun hideValidationErrors()

    /**
     * Strips a trailing 0, together with any dots directly before it, when no digit follows it.
     * For example, "3.0" becomes "3" and "2.50" becomes "2.5".
     */
    protected fun removeTrailingZeros(it: String) =
        it.replace("""([.]*0)(?!.*\d)""".toRegex(), "")
}
