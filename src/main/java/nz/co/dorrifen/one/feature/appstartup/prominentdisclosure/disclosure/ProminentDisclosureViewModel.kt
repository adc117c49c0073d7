package nz.co.dorrifen.one.feature.appstartup.prominentdisclosure.disclosure

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.viewstate.ViewState

class ProminentDisclosureViewModel : ViewModel() {

    private val uiState = MutableStateFlow(ViewState(false, true))
    fun getUiState(): StateFlow<ViewState> = uiState

    fun setPendingAcceptance(value: Boolean) {
        uiState.value = getUiState().value.copy(termsAccepted = value)
    }

    /**
     * These are two separate writes, so a collector can see termsVisible updated while
     * termsAccepted still holds its old value.
     */
    fun updateDisclosureFlags(visible: Boolean, accepted: Boolean) {
        uiState.value = getUiState().value.copy(termsVisible = visible)
        uiState.value = getUiState().value.copy(termsAccepted = accepted)
    }

}
