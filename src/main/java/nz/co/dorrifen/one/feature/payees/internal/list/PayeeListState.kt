/*
 * Screen states for the payee list, from the first load through loading, errors and empty results
 * to the filtered or full Content list.
 */
package nz.co.dorrifen.one.feature.payees.internal.list

import kotlinx.collections.immutable.ImmutableList
import app.payees.list.PayeeListItemState

sealed class PayeeListState {
    object Initial : PayeeListState()
    object Loading : PayeeListState()
    object Empty : PayeeListState()
    object Error : PayeeListState()
    data class Content(val payeeList: ImmutableList<PayeeListItemState>) : PayeeListState()
    object NoResults : PayeeListState()
}
