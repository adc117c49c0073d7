package nz.co.dorrifen.one.data.accounts.domain

/**
 * The kinds of account the account list tells apart; OTHER covers transaction and savings accounts.
 */
enum class AccountType {
    KIWI_SAVER,
    ACTIVE_SERIES,
    PIE_PRODUCT,
    NOTICE_SAVER,
    TERM_DEPOSIT,
    LOAN,
    CREDIT_CARD,
    OTHER
}

/**
 * The name analytics reports for the type, e.g. "KiwiSaver".
 */
val AccountType.accountTypeName: String
    get() = when (this) {
        AccountType.KIWI_SAVER -> "KiwiSaver"
        AccountType.ACTIVE_SERIES -> "Active Series"
        AccountType.PIE_PRODUCT -> "PIE"
        AccountType.NOTICE_SAVER -> "Notice Saver"
        AccountType.TERM_DEPOSIT -> "Term Deposit"
        AccountType.LOAN -> "Loan"
        AccountType.CREDIT_CARD -> "Credit Card"
        AccountType.OTHER -> "Account"
    }
