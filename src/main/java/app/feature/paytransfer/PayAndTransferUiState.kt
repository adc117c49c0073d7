package app.feature.paytransfer

import kotlinx.collections.immutable.ImmutableList

/**
 * The hub's rows in their groups.
 */
data class PayAndTransferUiState(val items: ImmutableList<Group>) {
    data class Group(val items: ImmutableList<PayAndTransferItem>)
}
