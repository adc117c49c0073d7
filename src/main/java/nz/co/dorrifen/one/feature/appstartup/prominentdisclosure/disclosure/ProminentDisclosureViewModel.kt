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
     * Both flags are written in a single update, so a collector sees termsVisible and
     * termsAccepted change together.
     */
    fun updateDisclosureFlags(visible: Boolean, accepted: Boolean) {
        uiState.value = getUiState().value.copy(termsVisible = visible, termsAccepted = accepted)
    }

}
