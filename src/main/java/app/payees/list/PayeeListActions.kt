/*
 * Bundles the payee list screen's callbacks for navigation, adding or opening payees, searching,
 * refreshing and search focus, passed as one object.
 */
package app.payees.list

import androidx.compose.ui.focus.FocusState
import nz.co.dorrifen.one.feature.payees.Route

class PayeeListActions(
  val onNavigateRoute: (route: Route) -> Unit,
  val onNavBackClick: () -> Unit,
  val onAddPayee: () -> Unit,
  val onSearchQueryChanged: (query: String) -> Unit,
  val onClearSearchQuery: () -> Unit,
  val onPayeeClicked: (payeeId: String) -> Unit,
  val onRefreshClicked: () -> Unit,
  val onSearchFocusChanged: (FocusState) -> Unit,
)
