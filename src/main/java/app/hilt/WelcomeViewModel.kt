/*
 * Tracks whether notifications are allowed and turns the sheet's taps into one-shot events for the
 * view: dismiss, open settings or request the permission. State is read from
 * NotificationManagerCompat at creation and again on view creation, and is replaced by a
 * permission result. Each event goes out through SingleLiveEvent, so it fires once.
 */
package app.hilt

import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.databinding.common.BuildVersion
import app.databinding.common.SingleEventHelper
import app.databinding.common.SingleLiveEvent
import nz.co.dorrifen.one.AppState

/**
 * Whether the app may show notifications now.
 */
enum class NotificationState {
    ENABLED,
    DISABLED,
}

/**
 * The push-notification welcome sheet, offered once after login: enabling asks for the
 * notification permission (Android 13 and later) or opens the app's notification settings.
 */
class WelcomeViewModel(
    private val appState: AppState,
    private val notificationManager: NotificationManagerCompat,
    private val buildVersion: BuildVersion,
) : ViewModel() {

    private val state = MutableLiveData(currentState())
    val notificationState: LiveData<NotificationState> get() = state

    val settingsRequestedEvent = SingleLiveEvent<Unit>()
    val dismissEvent = SingleLiveEvent<Unit>()
    val permissionRequestEvent = SingleLiveEvent<Unit>()

    /**
     * Shown once: the sheet counts as the permission prompt.
     */
    fun onViewCreated() {
        appState.markPermissionPromptShown()
        state.value = currentState()
    }

    fun onEnableClicked() {
        when {
            // If notifications are already enabled, the sheet just closes. On Android 13 and
            // later, the view asks for the runtime permission and reports back through
            // onPermissionResult. Earlier versions have no such permission, so settings open and
            // the sheet closes at once.
            currentState() == NotificationState.ENABLED -> SingleEventHelper.trigger(dismissEvent)
            buildVersion.sdkVersion() >= Build.VERSION_CODES.TIRAMISU -> SingleEventHelper.trigger(permissionRequestEvent)
            else -> {
                SingleEventHelper.trigger(settingsRequestedEvent)
                SingleEventHelper.trigger(dismissEvent)
            }
        }
    }

    fun onPermissionResult(isGranted: Boolean) {
        // Takes the result as given rather than rereading the manager.
        state.value = if (isGranted) NotificationState.ENABLED else NotificationState.DISABLED
    }

    fun onLaterClicked() = SingleEventHelper.trigger(dismissEvent)

    fun onDismissClicked() = SingleEventHelper.trigger(dismissEvent)

    private fun currentState() =
        if (notificationManager.areNotificationsEnabled()) NotificationState.ENABLED else NotificationState.DISABLED
}
