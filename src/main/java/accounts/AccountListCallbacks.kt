/*
 * Groups eleven event handlers as plain function properties; only onListItemClick receives data,
 * an AccountState, and every other handler takes no arguments.
 */
package accounts

class AccountListCallbacks(
        val onListItemClick: (AccountState) -> Unit,
        val onOpenAndApplyClick: () -> Unit,
        val onHotpointsClick: () -> Unit,
        val onAtomicViewAttach: () -> Unit,
        val onAtomicViewUpdate: () -> Unit,
        val onNotificationIconClick: () -> Unit,
        val onRefreshClick: () -> Unit,
        val onPrivaNixManagePaymentClick: () -> Unit,
        val onPrivaNixCloseClick: () -> Unit,
        val onViewLaunched: () -> Unit,
        val onPullToRefresh: () -> Unit
)
