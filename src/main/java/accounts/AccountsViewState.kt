/*
 * Immutable snapshot of two visibility flags, the account list state and optional badge and
 * PrivaNix states that default to null, with refreshing false unless set.
 */
package accounts

import nz.co.dorrifen.one.feature.accounts.internal.AccountListState
import nz.co.dorrifen.one.feature.accounts.internal.PrivaNixState

data class AccountsViewState(
        val showNotificationBell: Boolean,
        val showAtomicMessageContainer: Boolean,
        val accountListState: AccountListState,
        val notificationBadgeStatus: NotificationBadgeStatus? = null,
        val privaNixState: PrivaNixState? = null,
        val refreshing: Boolean = false
)
