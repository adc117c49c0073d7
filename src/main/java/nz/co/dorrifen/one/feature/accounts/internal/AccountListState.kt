/*
 * A sealed state with three data-less singleton cases and a Success case that holds an immutable
 * list of AccountState and a nullable HotpointsCardState.
 */
package nz.co.dorrifen.one.feature.accounts.internal

import accounts.AccountState
import accounts.HotpointsCardState
import kotlinx.collections.immutable.ImmutableList

sealed class AccountListState {
    object Loading: AccountListState()
    object Empty: AccountListState()
    object Error: AccountListState()
    data class Success(
        val accountList: ImmutableList<AccountState>,
        val hotpointsCard: HotpointsCardState?,
    ): AccountListState()
}
