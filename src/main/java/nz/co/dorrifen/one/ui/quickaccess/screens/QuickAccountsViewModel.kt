/*
 * Backs the quick accounts screen by exposing the repository's incident status, turning outage
 * results into dialog content and posting one-shot events for promos and status checks.
 * onIncidentStatusResult takes a status result. For a major outage or maintenance, it records the
 * service status globally, tracks the outage screen and posts a built AlertDialogContent. The
 * dialog button callbacks feed back into analytics and checkStatusEvent. The remaining methods ask
 * the repository for a refresh or send analytics or MeltaTec page updates.
 */
package nz.co.dorrifen.one.ui.quickaccess.screens

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import nz.co.dorrifen.one.core.meltatec.MeltaTecInteractor
import incidents.IncidentsRepository
import status.ComponentStatusResult
import app.databinding.common.SingleEventHelper
import livedata.SingleLiveEvent
import nz.co.dorrifen.one.AppState
import nz.co.dorrifen.one.core.analytics.variable.ServiceStatus
import nz.co.dorrifen.one.core.meltatec.MeltaTecPageName
import nz.co.dorrifen.one.model.PromoMessage
import nz.co.dorrifen.one.ui.incidentstatus.result.Status
import nz.co.dorrifen.one.R
import analytics.AnalyticsEvent
import analytics.AnalyticsScreen
import analytics.AnalyticsTracker
import analytics.GlobalAnalyticsState

class QuickAccountsViewModel(
    private val manageIncidentsRepository: IncidentsRepository,
    private val analytics: AnalyticsTracker,
    private val globalAnalyticsState: GlobalAnalyticsState,
    private val appState: AppState,
    private val meltaTecInteractor: MeltaTecInteractor
) : ViewModel() {

    companion object {
        private const val KEY_NATIVE_VERSION = "android.nativeVersion"
        private const val KEY_EVENT_NAME = "Android-native-quick-balance"
        private const val NATIVE_VERSION = 100
    }

    /**
     * The outage screen view and both dialog button events are tracked against this one screen
     * object.
     */
    private val outageAnalyticsEvent = AnalyticsScreen("services-outage")

    /**
     * A [LiveData] with the incident status provided by [IncidentsRepository.incidentStatus].
     */
    val incidentStatusResult = manageIncidentsRepository.incidentStatus()

    /**
     * A [LiveData] to communicate every time the user taps on the ‘Check status’ button of an outage dialog.
     */
    val checkStatusEvent = SingleLiveEvent<Unit>()

    /**
     * A [LiveData] to communicate what [AlertDialogContent] should be shown for the incident status.
     * It is posted from [onIncidentStatusResult] on a major outage or maintenance.
     */
    val alertDialogContent = SingleLiveEvent<AlertDialogContent>()

    /**
     * A [LiveData] posted by [handlePromoMessage] when no promo message is given and the app state allows it.
     */
    val promoEvent = SingleLiveEvent<Unit>()

    /**
     * Holds no logic: it carries string resource ids, a callback for each button, and flags for
     * which buttons appear and whether the dialog is cancellable. The code that shows the dialog
     * reads these values.
     */
    data class AlertDialogContent(@StringRes val titleId: Int,
                                  @StringRes val messageId: Int,
                                  @StringRes val negativeActionLabelId: Int,
                                  val negativeActionCallback: () -> Unit,
                                  @StringRes val positiveActionLabelId: Int,
                                  val positiveActionCallback: () -> Unit,
                                  val isCancellable: Boolean,
                                  val hasPositiveButton: Boolean,
                                  val hasNegativeButton: Boolean
    )

    private fun sendAnalyticsEvent(eventName: String) {
        analytics.trackEvent(AnalyticsEvent.Custom(eventName), outageAnalyticsEvent)
    }

    private fun reportServiceStatus(serviceStatus: ServiceStatus) {
        globalAnalyticsState.setServiceStatus(serviceStatus)
    }

    fun refreshIncidents() {
        manageIncidentsRepository.refreshIncidentStatus()
    }

    /**
     * Building the content has no side effects. The Check status button logs
     * services-outage-check-status and then fires checkStatusEvent. The Dismiss button only logs
     * the dismissal through trackOutageDismissed.
     */
    fun buildMajorOutageDialog(): AlertDialogContent {
        return AlertDialogContent(
            titleId = R.string.major_outage_title,
            messageId = R.string.major_outage_message,
            negativeActionLabelId = R.string.check_status,
            negativeActionCallback = {
                sendAnalyticsEvent("services-outage-check-status")
                SingleEventHelper.postAction(checkStatusEvent)
            },
            positiveActionLabelId = R.string.dismiss,
            positiveActionCallback = { trackOutageDismissed() },
            hasNegativeButton = true,
            hasPositiveButton = true,
            isCancellable = true
        )
    }

    /**
     * Uses the same buttons, callbacks and flags as the major outage dialog. Only the title and
     * message differ.
     */
    fun buildMaintenanceDialog(): AlertDialogContent {
        return AlertDialogContent(
            titleId = R.string.maintenance_title,
            messageId = R.string.maintenance_message,
            negativeActionLabelId = R.string.check_status,
            negativeActionCallback = {
                sendAnalyticsEvent("services-outage-check-status")
                SingleEventHelper.postAction(checkStatusEvent)
            },
            positiveActionLabelId = R.string.dismiss,
            positiveActionCallback = { trackOutageDismissed() },
            hasNegativeButton = true,
            hasPositiveButton = true,
            isCancellable = true
        )
    }

    fun handlePromoMessage(promo: PromoMessage?) {
        // A promo event fires only when no promo was supplied and the app state allows promos. Any
        // non-null promo posts nothing.
        if (promo == null && appState.isPromoEnabled()) {
            SingleEventHelper.postAction(promoEvent)
        }
    }

    fun trackOutageDismissed() {
        sendAnalyticsEvent("services-outage-dismiss")
    }

    fun reportMeltaTecPage() {
        // Nothing is reported to MeltaTec while it is disabled in the app state.
        if (!appState.isMeltaTecDisabled()) {
            meltaTecInteractor.updatePageNameFromEnum(MeltaTecPageName.QUICK_ACCESS_ACCOUNTS)
        }
    }

    fun onIncidentStatusResult(incidentStatusResult: ComponentStatusResult) {
        when (incidentStatusResult) {
            is ComponentStatusResult.Success -> {
                val statusCode = incidentStatusResult.status.statusType
                // Status codes other than major or maintenance post no dialog and leave the global
                // service status unchanged.
                if (statusCode == Status.MAJOR.code) {
                    // The service status is stored before the screen is tracked, and the dialog
                    // content is posted last.
                    reportServiceStatus(ServiceStatus.MAJOR_OUTAGE)
                    val alertDialogContent = buildMajorOutageDialog()
                    analytics.trackScreen(outageAnalyticsEvent)
                    this.alertDialogContent.postValue(alertDialogContent)
                } else if (statusCode == Status.UNDER_MAINTENANCE.code) {
                    reportServiceStatus(ServiceStatus.UNDER_MAINTENANCE)
                    val alertDialogContent = buildMaintenanceDialog()
                    analytics.trackScreen(outageAnalyticsEvent)
                    this.alertDialogContent.postValue(alertDialogContent)
                }
            }
        }
    }

    fun trackQuickBalance() {
        // NATIVE_VERSION is sent as text under KEY_NATIVE_VERSION, giving the map
        // android.nativeVersion to "100" for the Android-native-quick-balance event.
        val dataMap = mapOf(KEY_NATIVE_VERSION to "$NATIVE_VERSION")

        analytics.trackCustomEvent(KEY_EVENT_NAME, dataMap)
    }
}
