/*
 * Backs a screen that lists the user's registered devices and lets them remove one, with a
 * separate remove-and-logout path for the device in use. onViewCreated builds the linked footer
 * and starts a load from the repository; each result goes to devicesLoaded or
 * errorOnLoadingDevices, which set the LiveData flags the view binds to and fire one-shot
 * SingleLiveEvents. Removing another device runs dialog, then deleteDevice, then a reload. For the
 * current device the dialog only raises makeResetQuickAccessCall, and
 * logoutAndRedirectToLoginScreen or showCurrentDeviceDeleteErrorAsSnackbar end that path.
 * screenLoadingProgressVisible starts true and tells a first load apart from later refreshes.
 */
package nz.co.dorrifen.one.ui.settings.managedevices

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import analytics.AnalyticsEvent.Custom
import analytics.AnalyticsScreen
import analytics.AnalyticsTracker
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.databinding.common.SingleEventHelper.Companion.trigger
import app.databinding.common.SingleLiveEvent
import nz.co.dorrifen.one.R
import app.ui.LinkArgument
import app.ui.LinkBuilder
import app.ui.LogoutInfo as NavigationResult
import nz.co.dorrifen.one.core.meltatec.MeltaTecInteractor
import kotlinx.coroutines.launch
import nz.co.dorrifen.one.core.meltatec.MeltaTecPageName
import nz.co.dorrifen.one.model.PhoneNumber
import nz.co.dorrifen.one.service.exception.DorrifenError
import nz.co.dorrifen.one.ui.settings.managedevices.model.RegisteredDevice
import nz.co.dorrifen.one.ui.settings.managedevices.result.DeleteDeviceResult
import nz.co.dorrifen.one.ui.settings.managedevices.result.DeviceListResult

/**
 * The held Context is used only for getString calls, for resource text and error messages.
 */
@SuppressLint("StaticFieldLeak")
class ManageDevicesViewModel(
    private val context: Context,
    private val linkBuilder: LinkBuilder,
    private val analytics: AnalyticsTracker,
    private val repository: ManageDevicesRepository,
    private val mapper: ManageDevicesListItemMapper,
    private val meltaTecInteractor: MeltaTecInteractor
) : ViewModel() {

    // Screen states
    val deviceItems = MutableLiveData<List<ManageDevicesListItem>>()
    val footerText = MutableLiveData<Spannable>()
    val devicesContentVisible = MutableLiveData(false)
    val noDevicesImageVisible = MutableLiveData(false)
    val errorLoadingImageVisible = MutableLiveData(false)
    val footerVisible = MutableLiveData(false)
    val swipeLayoutRefreshing = MutableLiveData(false)
    /**
     * Starts true and is cleared by the first load result, success or error; screenLoading reads
     * it to pick the error display.
     */
    val screenLoadingProgressVisible = MutableLiveData(true)
    val deletingProgressVisible = MutableLiveData(false)
    /**
     * These two flags are set to their busy values by deleteDevice and reset by
     * dismissAndResetDeleteDialog after every load result.
     */
    val deleteDialogButtonsVisible = MutableLiveData(true)
    val preventDismissingDeleteDialog = MutableLiveData(true)
    /**
     * Set in devicesLoaded before the new list is posted: true when the new list has no more items
     * than the old one.
     */
    val recyclerViewHasFixedSize = MutableLiveData(false)

    // Screen navigation and communication with parent
    val navigateToChangePassword = SingleLiveEvent<Unit>()
    val navigateToMakeCall = SingleLiveEvent<PhoneNumber>()
    /**
     * Carries the deviceKey of the tapped row so the dialog can pass it back into deleteDevice.
     */
    val showDeleteDeviceDialog = SingleLiveEvent<String>()
    val dismissDeleteDeviceDialog = SingleLiveEvent<Unit>()
    /**
     * Used only for the current device; its callbacks come from
     * getRemoveAndLogoutAlertDialogContent.
     */
    val showDeleteDeviceAndLogoutDialog = SingleLiveEvent<AlertDialogContent>()
    val showLoadingSpinner = SingleLiveEvent<Unit>()
    val hideLoadingSpinner = SingleLiveEvent<Unit>()
    val deleteCurrentDeviceResult = SingleLiveEvent<NavigationResult>()
    val makeResetQuickAccessCall = SingleLiveEvent<Unit>()
    val showErrorSnackbar = SingleLiveEvent<String>()

    // Analytics
    private val analyticsPage = AnalyticsScreen("manage-devices")

    /**
     * True only until the first load result arrives.
     */
    private val screenLoading: Boolean
        get() = screenLoadingProgressVisible.value == true

    fun onViewCreated() {
        analytics.trackScreen(analyticsPage)

        buildFooter()
        loadDevices()
        // TRACKING CODE - MANAGE DEVICES
        meltaTecInteractor.updatePageNameFromEnum(MeltaTecPageName.MANAGE_DEVICES)
    }

    fun onSwipeRefreshStarted() {
        sendAnalyticsEvent(ANALYTICS_ACTION_NAME_DEVICE_GET_PULL_TO_REFRESH)
        swipeLayoutRefreshing.value = true
        loadDevices()
    }

    /**
     * Passed to the mapper as each row's delete callback, so rows report their own key and whether
     * they are the current device.
     */
    fun onDeleteClicked(deviceKey: String, isCurrentDevice: Boolean) {
        sendAnalyticsEvent(DEVICE_DELETE_TAPPED_ANALYTICS_EVENT_STRING)

        if (!isCurrentDevice) {
            showDeleteDeviceDialog.value = deviceKey
        } else {
            showDeleteDeviceAndLogoutDialog.value = getRemoveAndLogoutAlertDialogContent()
        }
    }

    fun cancelDelete() {
        dismissDeleteDeviceDialog.trigger()
    }

    /**
     * Returns the launched Job. The dialog is locked (buttons hidden, progress shown, dismiss
     * blocked) until the repository answers. On success the dialog is not closed here: the reload
     * in deviceDeleted closes and resets it when its own result arrives. On error it is reset and
     * a snackbar shown at once.
     */
    fun deleteDevice(deviceKey: String) = viewModelScope.launch {
        // Only possible if not the current device
        deleteDialogButtonsVisible.value = false
        deletingProgressVisible.value = true
        preventDismissingDeleteDialog.value = true

        when (val result = repository.deleteRegisteredDevice(deviceKey)) {
            is DeleteDeviceResult.Success -> {
                deviceDeleted()
            }
            is DeleteDeviceResult.Error -> {
                // If the exception is not a DorrifenError, the snackbar shows result.toString()
                // instead of a localised message.
                errorOnDeletingDevice(
                    (result.exception as? DorrifenError)?.let {
                        // Falls back to result.toString() when the exception is not a
                        // DorrifenError.
                        context.getString(it.errorType.messageResId)
                    } ?: result.toString())
            }
        }
    }

    fun logoutAndRedirectToLoginScreen() {
        sendAnalyticsEvent(CURRENT_DEVICE_DELETE_SUCCESS_ANALYTICS_EVENT_STRING)
        showLoadingSpinner.trigger()

        // Emits a LogoutInfo whose ignoreViews lists the two settings screens by name.
        deleteCurrentDeviceResult.value = NavigationResult().ignoreViews(arrayOf("SETTINGS_MAIN", "SETTINGS_MANAGE_DEVICES"))
    }

    fun showCurrentDeviceDeleteErrorAsSnackbar() {
        hideLoadingSpinner.trigger()
        // Always shows the network-error message, whatever caused the failure.
        errorOnDeletingCurrentDevice(context.getString(DorrifenError(DorrifenError.ErrorType.NETWORK_ERROR).errorType.messageResId))
    }

    /**
     * Each call launches its own coroutine, so overlapping loads, such as a pull-to-refresh during
     * the reload after a delete, each apply their result when they finish.
     */
    private fun loadDevices() = viewModelScope.launch {
        val result = repository.getRegisteredDevices()
        when (result) {
            is DeviceListResult.Success -> {
                devicesLoaded(result.deviceList)
            }
            is DeviceListResult.Error -> {
                errorOnLoadingDevices(
                    (result.exception as? DorrifenError)?.let {
                        context.getString(it.errorType.messageResId)
                    } ?: result.toString()
                )
            }
        }
    }

    private fun buildFooter() {
        val changePasswordText = context.getString(R.string.change_your_password)
        val phone0800Text = context.getString(R.string.contact_phone_0800)
        val phoneOverseasText = context.getString(R.string.contact_phone_overseas)

        // The footer template is filled with three tappable spans; each lambda runs only when its
        // span is tapped, sending analytics and then a navigation event.
        footerText.value = linkBuilder.build(
            context.getString(R.string.manage_devices_footer),
            LinkArgument(changePasswordText) {
                sendAnalyticsEvent(ANALYTICS_ACTION_NAME_CHANGE_PASSWORD)
                navigateToChangePassword.trigger()
            },
            LinkArgument(phone0800Text) {
                sendAnalyticsEvent(ANALYTICS_ACTION_NAME_CALL_CUSTOMER_SERVICE)
                // The number is read from the same resource as the link text, so the dialled
                // number matches what was shown.
                navigateToMakeCall.value = PhoneNumber(context.getString(R.string.contact_phone_0800))
            },
            LinkArgument(phoneOverseasText) {
                sendAnalyticsEvent(ANALYTICS_ACTION_NAME_CALL_CUSTOMER_SERVICE_OVERSEAS)
                navigateToMakeCall.value = PhoneNumber(context.getString(R.string.contact_phone_overseas))
            }
        )
    }

    private fun deviceDeleted() {
        sendAnalyticsEvent(DEVICE_DELETE_SUCCESS_ANALYTICS_EVENT_STRING)
        loadDevices()
    }

    private fun devicesLoaded(devices: List<RegisteredDevice>) {
        sendAnalyticsEvent(DEVICE_GET_SUCCESS_ANALYTICS_EVENT_STRING)

        screenLoadingProgressVisible.value = false
        swipeLayoutRefreshing.value = false

        // Runs after every successful load, even when no dialog is open, so the delete dialog
        // state is always back to its idle values.
        dismissAndResetDeleteDialog()

        devicesContentVisible.value = devices.isNotEmpty()
        noDevicesImageVisible.value = devices.isEmpty()
        errorLoadingImageVisible.value = false

        // Shown when at least one device is not the current one, and never hidden again
        // afterwards. Example: [current] alone keeps it false; [current, other] sets it true; a
        // later [current] keeps it true.
        footerVisible.value = if (devices.isNotEmpty() && devices.any { !it.currentDevice })
            true else footerVisible.value == true // Stays visible once shown

        val oldItemCount = deviceItems.value?.size ?: 0
        // Example: on the first load there are 0 old items and 3 devices, giving false; after a
        // delete, 3 old items and 2 devices give true.
        recyclerViewHasFixedSize.value = oldItemCount >= devices.size

        // The list is replaced wholesale with freshly mapped items, each bound to onDeleteClicked.
        deviceItems.value = devices.map { mapper.mapToListItem(it, ::onDeleteClicked) }
    }

    private fun dismissAndResetDeleteDialog() {
        deleteDialogButtonsVisible.value = true
        deletingProgressVisible.value = false
        preventDismissingDeleteDialog.value = false
        dismissDeleteDeviceDialog.trigger()
    }

    private fun errorOnLoadingDevices(errorMessageFromErrorType: String) {
        sendAnalyticsEvent(DEVICE_GET_FAIL_ANALYTICS_EVENT_STRING)
        dismissAndResetDeleteDialog()

        // First load failing swaps the spinner for the error image. If the error image is already
        // up, a failed refresh only stops the indicator. Otherwise the list stays as it was and
        // the message appears in a snackbar.
        when {
            // 1st request loading screen - Error
            screenLoading -> {
                screenLoadingProgressVisible.value = false
                errorLoadingImageVisible.value = true
            }
            // Error image already shown; only stop the refresh indicator
            errorLoadingImageVisible.value == true -> {
                swipeLayoutRefreshing.value = false
            }
            // 2nd, 3rd, etc request/s loading screen - Error
            else -> {
                swipeLayoutRefreshing.value = false
                showErrorSnackbar.value = errorMessageFromErrorType
            }
        }
    }

    private fun errorOnDeletingDevice(errorMessageFromErrorType: String) {
        sendAnalyticsEvent(DEVICE_DELETE_FAIL_ANALYTICS_EVENT_STRING)
        dismissAndResetDeleteDialog()
        showErrorSnackbar.value = errorMessageFromErrorType
    }

    /**
     * Unlike errorOnDeletingDevice this leaves the delete dialog state alone;
     * showCurrentDeviceDeleteErrorAsSnackbar hides the spinner before calling it.
     */
    private fun errorOnDeletingCurrentDevice(errorMessageFromErrorType: String) {
        sendAnalyticsEvent(DEVICE_DELETE_FAIL_ANALYTICS_EVENT_STRING)
        showErrorSnackbar.value = errorMessageFromErrorType
    }

    /**
     * Cancel dismisses the dialog and logs a cancel event; confirm only raises
     * makeResetQuickAccessCall and sends no analytics itself.
     */
    private fun getRemoveAndLogoutAlertDialogContent() = AlertDialogContent(
        titleId = R.string.manage_devices_remove_device_and_logout_dialog_title,
        messageId = R.string.manage_devices_remove_device_and_logout_dialog_message,
        negativeActionLabelId = R.string.manage_devices_remove_device_and_logout_dialog_cancel,
        negativeActionCallback = {
            cancelDelete()
            sendAnalyticsEvent(CURRENT_DEVICE_DELETE_CANCEL_ANALYTICS_EVENT_STRING)
        },
        positiveActionLabelId = R.string.manage_devices_remove_device_and_logout_dialog_ok,
        positiveActionCallback = {
            makeResetQuickAccessCall.trigger()
        }
    )

    /**
     * Every event is sent as a Custom event tagged with the manage-devices screen.
     */
    private fun sendAnalyticsEvent(eventName: String) = analytics.track(
        event = Custom(eventName),
        screen = analyticsPage
    )

    /**
     * Holds string resource ids plus the two button callbacks, so the view can build the dialog
     * without knowing the delete flow.
     */
    data class AlertDialogContent(
        @StringRes val titleId: Int,
        @StringRes val messageId: Int,
        @StringRes val negativeActionLabelId: Int,
        val negativeActionCallback: (() -> Unit),
        @StringRes val positiveActionLabelId: Int,
        val positiveActionCallback: (() -> Unit)
    )

    /**
     * Event names sent through sendAnalyticsEvent; the change-password and call names are logged
     * from the footer links, the rest from the load and delete flows.
     */
    companion object {
        // Analytics
        private const val ANALYTICS_ACTION_NAME_CHANGE_PASSWORD = "change-password"
        private const val ANALYTICS_ACTION_NAME_CALL_CUSTOMER_SERVICE = "call-customer-service"
        private const val ANALYTICS_ACTION_NAME_CALL_CUSTOMER_SERVICE_OVERSEAS = "call-customer-service-overseas"
        private const val ANALYTICS_ACTION_NAME_DEVICE_GET_PULL_TO_REFRESH = "device-get-pulltorefresh"

        // Events (custom)
        private const val DEVICE_GET_SUCCESS_ANALYTICS_EVENT_STRING = "device-get-success"
        private const val DEVICE_GET_FAIL_ANALYTICS_EVENT_STRING = "device-get-fail"
        private const val DEVICE_DELETE_SUCCESS_ANALYTICS_EVENT_STRING = "device-delete-success"
        private const val DEVICE_DELETE_TAPPED_ANALYTICS_EVENT_STRING = "device-delete-tapped"
        private const val DEVICE_DELETE_FAIL_ANALYTICS_EVENT_STRING = "device-delete-fail"
        private const val CURRENT_DEVICE_DELETE_CANCEL_ANALYTICS_EVENT_STRING = "currentDevice-delete-cancel"
        private const val CURRENT_DEVICE_DELETE_SUCCESS_ANALYTICS_EVENT_STRING = "currentDevice-delete-success"
    }
}
