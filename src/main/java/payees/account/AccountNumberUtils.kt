/*
 * Formats and checks account numbers held in PassthroughFormatter. The pattern requires groups of
 * 2, 4 and 7 digits, then a 2- or 3-digit suffix.
 */
package payees.account

private val accountNumberPattern = Regex("^\\d{2}-\\d{4}-\\d{7}-\\d{2,3}$")

internal fun PassthroughFormatter.formatted(): PassthroughFormatter {
    // Non-digits are dropped first and only the first 16 digits are kept, so pasted text with
    // spaces or extra dashes is regrouped.
    val digits = without().value.take(16)
    return PassthroughFormatter(StringBuilder(digits).apply {
        // Dashes are inserted from the highest index down so that each insert leaves the earlier
        // positions unshifted: 0312345678901234 becomes 0312345678901-234, then
        // 031234-5678901-234, then 03-1234-5678901-234.
        if (length >= 13) insert(13, "-")
        if (length >= 6) insert(6, "-")
        if (length >= 2) insert(2, "-")
    }.toString())
}

internal fun PassthroughFormatter.isIrdAccount(): Boolean = value == "03-0049-0001100-027"

/**
 * An 18-character value has a 2-digit suffix, so 03-1234-5678901-23 becomes 03-1234-5678901-023.
 * Other lengths are returned unchanged.
 */
internal fun PassthroughFormatter.suffixPadded(): PassthroughFormatter =
    if (value.length == 18) PassthroughFormatter(StringBuilder(value).insert(16, "0").toString()) else this

internal fun PassthroughFormatter.isValid(): Boolean = value.matches(accountNumberPattern)

internal fun PassthroughFormatter.isBlank(): Boolean = value.isBlank()

// Keeps only the digits of the account number.
private fun PassthroughFormatter.without(): PassthroughFormatter = PassthroughFormatter(buildString {
    this@without.value.forEach {
        if (it.isDigit()) {
            append(it)
        }
    }
})
