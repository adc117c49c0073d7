package nz.co.dorrifen.one.feature.accounts.internal

import accounts.AccountState
import accounts.HotpointsCardState
import app.collections.immutable.b_2

/**
 * Nothing here stops Success from holding an empty list, and Empty is a separate case.
 */
internal sealed class AccountListState {
    object Loading: AccountListState()
    object Empty: AccountListState()
    data class Success(
        val accountList: b_2<AccountState>,
        val hotpointsCard: HotpointsCardState?,
    ): AccountListState()
}
