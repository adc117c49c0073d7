/*
 * Combines back-icon visibility, current search text and payee list state for rendering.
 */
package app.payees.list

import nz.co.dorrifen.one.feature.payees.internal.list.PayeeListState

data class PayeeListViewState(
  val showBackNavIcon: Boolean,
  val searchQuery: String,
  val listState: PayeeListState,
)
