package accounts

import accountdata.AdditionalInfo
import accountdata.Balance

/**
 * Secondary balance and additional info are optional and default to null.
 */
data class AccountState(
        val name: String,
        val displayName: String,
        val accountNumber: String,
        val accountType: String,
        val imageResourceID: Int,
        val primaryBalance: Balance,
        val secondaryBalance: Balance? = null,
        val additionalInfo: AdditionalInfo? = null
)
