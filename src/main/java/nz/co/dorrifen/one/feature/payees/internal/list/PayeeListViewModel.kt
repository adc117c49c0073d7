/*
 * Drives the payee list screen: on creation it asks the interactor for payees, keeps the last
 * successful list in memory and publishes a PayeeListViewState through uiState. Each load first
 * resets listState to Initial, then maps the interactor result to Loading, Error, Empty, NoResults
 * or Content, and reapplies any search query already in state. Search filters the in-memory list
 * without a new load, while refresh and a true payeesUpdated saved-state flag start new loads. The
 * click and search-focus handlers only send analytics events for the payees list screen.
 */
package nz.co.dorrifen.one.feature.payees.internal.list

import analytics.AnalyticsEvent
import analytics.AnalyticsScreen
import analytics.AnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.compose.ui.focus.FocusState
import featureflags.FeatureFlagChecker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nz.co.dorrifen.one.core.featureflags.FeatureFlag
import nz.co.dorrifen.one.feature.payees.Route
import nz.co.dorrifen.one.data.payees.domain.Payee
import nz.co.dorrifen.one.data.payees.domain.PayeeListResult
import nz.co.dorrifen.one.data.payees.domain.PayeesInteractor
import app.payees.list.PayeeListItemState
import app.payees.list.PayeeListViewState
import app.payees.list.toListItems
import kotlinx.collections.immutable.ImmutableList

class PayeeListViewModel(
    private val payeesInteractor: PayeesInteractor,
    private val analyticsTracker: AnalyticsTracker,
    private val featureFlagInteractor: FeatureFlagChecker,
) : ViewModel() {

    /**
     * Holds the list from the last successful load, which searches filter. It stays empty until a
     * Success arrives, so search input before then is ignored.
     */
    private var payees: List<Payee> = emptyList()

    /**
     * The back icon flag is read once, when the view model is built, so later flag changes do not
     * reach this state.
     */
    private val state = MutableStateFlow(
        PayeeListViewState(
            showBackNavIcon = featureFlagInteractor.isEnabled(
                FeatureFlag.PAY_TRANSFERS_HUB_WITH_BOTTOM_NAV
            ),
            listState = PayeeListState.Initial,
            searchQuery = ""
        )
    )
    val uiState: StateFlow<PayeeListViewState>
        get() = state

    init {
        loadPayees()
    }

    private fun filterPayees(filterText: String): ImmutableList<PayeeListItemState> {
        // A payee matches when the query appears, ignoring case, in the trimmed name, the trimmed
        // nickname, or the account number with or without dashes. The query itself is not trimmed.
        val filteredPayees = payees.filter {

            it.name.trim().contains(filterText, ignoreCase = true) ||
                it.accountNumber.contains(filterText, ignoreCase = true) ||
                it.accountNumber.replace("-", "").contains(filterText, ignoreCase = true) ||
                (it.nickname?.trim()?.contains(filterText, ignoreCase = true) == true)
        }
        return filteredPayees.toListItems()
    }

    private fun loadPayees(forceRefresh: Boolean = false) {
        // The reset to Initial happens at once, before the coroutine starts.
        state.update { currentState ->
            currentState.copy(listState = PayeeListState.Initial)
        }
        viewModelScope.launch {
            val result = payeesInteractor.loadPayees(forceRefresh)
            state.update {
                val listState = when (result) {
                    is PayeeListResult.Failure -> PayeeListState.Error
                    PayeeListResult.Loading -> PayeeListState.Loading
                    is PayeeListResult.Success -> {
                        payees = result.payees

                        if (result.payees.isEmpty()) {
                            PayeeListState.Empty
                        } else if (it.searchQuery.isNotEmpty()) {
                            val filtered = filterPayees(it.searchQuery)
                            if (filtered.isEmpty()) {
                                PayeeListState.NoResults
                            } else {
                                PayeeListState.Content(filtered)
                            }
                        } else {
                            PayeeListState.Content(result.payees.toListItems())
                        }
                    }
                }
                it.copy(listState = listState)
            }
        }
    }

    fun onAddPayeeClicked() {
        analyticsTracker.track(
            AnalyticsEvent.Click("add"),
            payeesListRoute
        )
    }

    fun onSelectPayee() {
        analyticsTracker.track(
            AnalyticsEvent.Click("select"),
            payeesListRoute
        )
    }

    fun refresh() {
        loadPayees(true)
    }

    fun onSearchFocusChanged(state: FocusState) {
        if (state.isFocused) {
            analyticsTracker.track(
                AnalyticsEvent.Click("interactionSearch"),
                payeesListRoute
            )
        }
    }

    fun clearSearch() {
        onSearchQueryChanged("")
    }

    fun onSearchQueryChanged(newQuery: String) {
        if (payees.isEmpty()) return // nothing to filter while the payee list is empty

        val allPayeesList = if (newQuery.isEmpty()) {
            payees.toListItems()
        } else {
            filterPayees(newQuery)
        }

        // Any matches give Content. No matches give NoResults for a non-empty query and Empty
        // otherwise.
        val searchState = when {
            allPayeesList.isNotEmpty() -> PayeeListState.Content(allPayeesList)
            newQuery.isNotEmpty() -> PayeeListState.NoResults
            else -> PayeeListState.Empty
        }
        state.update {
            it.copy(searchQuery = newQuery, listState = searchState)
        }
    }

    fun onSavedStateChanged(savedStateHandle: SavedStateHandle?) {
        // A null handle, a missing key or a false value leaves the list as it is. True reloads
        // without forcing a refresh.
        savedStateHandle?.get<Boolean>("payeesUpdated")?.let { payeesUpdated ->
            // Refresh list if payees were updated
            if (payeesUpdated) {
                loadPayees()
            }
        }
    }

    companion object {
        private val payeesListRoute =
            AnalyticsScreen(Route.PAYEES_LIST.route)
    }
}
