/*
 * Decides whether a reference field must be filled and checks a value against its length bounds.
 * isValid accepts any value when isRequired returns false.
 */
package nz.co.dorrifen.one.feature.payees.internal.reference

internal fun ReferenceDetailRequirements.Requirement?.isRequired(): Boolean {
    this?.let { referenceRequirement ->
        if (referenceRequirement.show) {
            // A positive minimum length without hint or prefill value makes the field not required
            val missingHintAndPrefill = referenceRequirement.hint == null && referenceRequirement.minLength != null && referenceRequirement.minLength > 0 && referenceRequirement.prefillValue.isNullOrBlank()
            // With show true, hint "x" and only maxLength 12, this is true, so the field is
            // required.
            val requiredByMinOrMaxLength = referenceRequirement.minLength != null || referenceRequirement.maxLength != null
            return !missingHintAndPrefill && requiredByMinOrMaxLength
        } else {
            return false
        }
    }
    // A null requirement counts as required.
    return true
}

internal fun ReferenceDetailRequirements.Requirement.isValid(value: String?): Boolean {
    if (!this.isRequired()) return true

    minLength?.let { minimumLength ->
        if (value == null || value.trim().length < minimumLength) {
            return false
        }
    }

    // Without a maxLength, trimmed input longer than 12 characters fails. With minLength 2, " a "
    // trims to one character and already fails the check above.
    val maximumLength = maxLength ?: 12
    return !(value == null || value.trim().length > maximumLength)
}
