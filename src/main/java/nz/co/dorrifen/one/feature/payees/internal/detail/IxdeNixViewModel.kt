/*
 * Keeps the payee detail screen's state in one MutableStateFlow, exposed read-only; each UI
 * callback replaces it with a copy through update. The initial state is built once from the
 * payeeId argument and any handed-over error. Delete moves through a confirm dialog and a progress
 * dialog, then ends in either a Back event or an error dialog. A navigation event stays in the
 * state until onNavigationHandled clears it, so the UI must call that after acting on one.
 */
package nz.co.dorrifen.one.feature.payees.internal.detail

import android.content.res.Resources
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.payees.PayeesStringIds
import ixdenix.ErrorDialogMessage
import ixdenix.ViewState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nz.co.dorrifen.one.data.payees.domain.DeletePayeeResult
import nz.co.dorrifen.one.data.payees.domain.PayeesInteractor

/**
 * The payee detail screen (route PAYEES_DETAIL/{payeeId}?errorTitle&errorMessage): shows the payee
 * from the last loaded list, deletes it after confirmation, and opens its edit form. An error
 * handed over by the add or edit form shows first.
 */
internal class IxdeNixViewModel(
    savedStateHandle: SavedStateHandle,
    private val payeesInteractor: PayeesInteractor,
    private val resources: Resources,
) : ViewModel() {

    /**
     * requireNotNull throws IllegalArgumentException when the argument is absent, so the view
     * model cannot be created without a payee id.
     */
    private val payeeId: String = requireNotNull(savedStateHandle["payeeId"])

    /**
     * getPayee is read only here, so later changes to the loaded list are not reflected; a missing
     * payee gets blank placeholder details alongside the Back event.
     */
    private val state = MutableStateFlow(
        payeesInteractor.getPayee(payeeId).let { payee ->
            ViewState(
                ixdeNix = payee?.let(::toIxdeNix) ?: IxdeNix("", "", IxdeNix.ReferenceDetails(
                    IxdeNix.ReferenceDetails.PayeeReferenceDetails(),
                    IxdeNix.ReferenceDetails.MyReferenceDetails(),
                )),
                errorDialogMessage = savedStateHandle.get<String>("errorMessage")?.let {
                    // The title may be null; the dialog appears only when errorMessage was passed.
                    ErrorDialogMessage(savedStateHandle["errorTitle"], it)
                },
                showDeleteConfirmDialog = false,
                showProgressDialog = false,
                // A payee that is no longer loaded goes back to the list, which reloads.
                navigationEvent = if (payee == null) NavigationEvent.Back else null,
            )
        }
    )
    val viewState: StateFlow<ViewState>
        get() = state

    fun onPayeeEditClicked() {
        // Setting the event again before it is handled just replaces it with the same edit target.
        state.update { it.copy(navigationEvent = NavigationEvent.EditPayee(payeeId)) }
    }

    fun onNavigationHandled() {
        state.update { it.copy(navigationEvent = null) }
    }

    fun onPayeeDeleteClicked() {
        state.update { it.copy(showDeleteConfirmDialog = true) }
    }

    fun onPayeeDeleteCancelClicked() {
        state.update { it.copy(showDeleteConfirmDialog = false) }
    }

    fun onPayeeDeleteConfirmClicked() {
        // Both flags change in one update before the call starts, so the confirm and progress
        // dialogs never show together.
        state.update { it.copy(showDeleteConfirmDialog = false, showProgressDialog = true) }
        // Launched in viewModelScope, so if the view model is cleared mid-delete the result is
        // never applied to the state.
        viewModelScope.launch {
            val result = payeesInteractor.deletePayee(payeeId)
            state.update {
                // Both outcomes hide the progress dialog; success leaves through Back, while an
                // error keeps the screen open with an untitled retry message.
                when (result) {
                    is DeletePayeeResult.Success ->
                        it.copy(showProgressDialog = false, navigationEvent = NavigationEvent.Back)

                    is DeletePayeeResult.Error -> it.copy(
                        showProgressDialog = false,
                        errorDialogMessage = ErrorDialogMessage(null, resources.getString(PayeesStringIds.tryAgainMessage)),
                    )
                }
            }
        }
    }

    fun onErrorDialogCloseClicked() {
        // Clears a handed-over error and a delete error alike.
        state.update { it.copy(errorDialogMessage = null) }
    }
}
