/*
 * Immutable value holding one account's names, number, type, image resource id and card-model
 * balance; secondaryBalance and additionalInfo default to null, so callers may omit them.
 */
package accounts

import nz.co.dorrifen.one.core.composeui.components.accountcard.AccountCardModel.AdditionalInfo
import nz.co.dorrifen.one.core.composeui.components.accountcard.AccountCardModel.Balance

data class AccountState(
        val name: String,
        val displayName: String,
        val accountNumber: String,
        val typeName: String,
        val imageResourceId: Int,
        val balance: Balance,
        val secondaryBalance: Balance? = null,
        val additionalInfo: AdditionalInfo? = null
)
