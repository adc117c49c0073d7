package nz.co.dorrifen.one.ui.login.screens

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import incidents.IncidentsRepository
import livedata.SingleLiveEvent
import nz.co.dorrifen.one.core.meltatec.MeltaTecInteractor
import nz.co.dorrifen.one.R
import nz.co.dorrifen.one.core.meltatec.MeltaTecPageName
import nz.co.dorrifen.one.ui.incidentstatus.result.Status
import status.ComponentStatusResult

/**
 * State of a login screen that offers fingerprint login: the page reported to MeltaTec, and the
 * outage or maintenance dialog for the bank's service status, shown once per screen.
 */
class FingerPrintAwareLoginViewModel(
    incidentsRepository: IncidentsRepository,
    private val meltaTecInteractor: MeltaTecInteractor
) : ViewModel() {

    /**
     * Texts are string resource ids; the actions run when their button is pressed.
     */
    data class DialogState(
        val title: Int,
        val message: Int,
        val isCancelable: Boolean,
        val positiveButtonText: Int,
        val positiveAction: () -> Unit,
        val negativeButtonText: Int,
        val negativeAction: () -> Unit
    ) {
        fun hasPositiveButton() = positiveButtonText != 0

        fun hasNegativeButton() = negativeButtonText != 0
    }

    val errorState: LiveData<ComponentStatusResult> = incidentsRepository.incidentStatus()
    val helpLinkState = SingleLiveEvent<Unit>()
    val dialogState = SingleLiveEvent<DialogState>()

    private var incidentStatusChecked = false
    private var biometricStatus = 0

    init {
        incidentsRepository.refreshIncidentStatus()
    }

    fun handleErrorState(result: ComponentStatusResult) {
        if (incidentStatusChecked) {
            return
        }
        when (result) {
            is ComponentStatusResult.Success -> when (result.status.statusType) {
                Status.MAJOR.code -> dialogState.value = outageDialog(R.string.major_outage_title, R.string.major_outage_message)
                Status.UNDER_MAINTENANCE.code -> dialogState.value = outageDialog(R.string.maintenance_title, R.string.maintenance_message)
            }
        }
    }

    fun onIncidentStatusChecked() {
        incidentStatusChecked = true
    }

    fun setBiometricStatus(status: Int) {
        biometricStatus = status
    }

    fun setMeltaTecPage(page: MeltaTecPageName) {
        meltaTecInteractor.updatePageNameFromEnum(page)
    }

    /**
     * A cancelled fingerprint read leaves the fingerprint page for the login screen's own page.
     */
    fun onCancelRequested() {
        if (biometricStatus == 4) {
            meltaTecInteractor.updatePageNameFromEnum(MeltaTecPageName.FULL_LOGIN)
        }
    }

    private fun outageDialog(title: Int, message: Int) = DialogState(
        title = title,
        message = message,
        isCancelable = true,
        positiveButtonText = R.string.dismiss,
        positiveAction = {},
        negativeButtonText = R.string.check_status,
        negativeAction = { helpLinkState.value = Unit }
    )
}
