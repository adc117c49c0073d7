package nz.co.dorrifen.one.ui.settings.notification

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SwitchCompat
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import nz.co.dorrifen.one.App
import nz.co.dorrifen.one.R
import nz.co.dorrifen.one.push_notification.PushNotificationInteractor

/**
 * The push notification settings: a switch that shows whether the app may notify (turning it on
 * asks for the permission on Android 13 and later, otherwise, or once the permission is denied for
 * good, the system's notification settings for the app open), and the permission message until the
 * customer dismisses it.
 */
class PushNotificationSettingsFragment : Fragment() {

    lateinit var pushNotificationInteractor: PushNotificationInteractor

    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    /** Whether the system would explain the permission when the switch asked for it. */
    private var rationaleBeforeRequest = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        pushNotificationInteractor = App.getComponent().pushNotificationInteractor()
        requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            // Refused with no rationale before or after: the system showed no dialog, the permission is denied for good.
            if (!granted && !rationaleBeforeRequest && !shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                openNotificationSettings()
            }
            showState()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.push_notification_settings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<View>(R.id.push_notifications_switch).setOnClickListener { onSwitchClicked() }
        view.requireViewById<View>(R.id.push_permission_dismiss_button).setOnClickListener {
            pushNotificationInteractor.onDismissPermissionMessage()
            showState()
        }
    }

    override fun onResume() {
        super.onResume()
        // The customer may come back from the system's settings with notifications turned on or off.
        showState()
    }

    private fun onSwitchClicked() {
        if (!notificationsEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            rationaleBeforeRequest = shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            openNotificationSettings()
        }
        showState()
    }

    private fun openNotificationSettings() = startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        .putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName))

    private fun notificationsEnabled() = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()

    private fun showState() {
        val view = view ?: return
        view.requireViewById<SwitchCompat>(R.id.push_notifications_switch).isChecked = notificationsEnabled()
        view.requireViewById<View>(R.id.push_permission_message).visibility =
            if (pushNotificationInteractor.shouldShowPermissionMessage()) View.VISIBLE else View.GONE
    }
}
