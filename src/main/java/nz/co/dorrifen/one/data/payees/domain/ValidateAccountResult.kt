package nz.co.dorrifen.one.data.payees.domain

/**
 * Whether the bank accepts an account number, or the check failed.
 */
enum class ValidateAccountResult {
    Valid,
    Invalid,
    Error,
}
