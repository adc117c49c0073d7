/*
 * Shows a bottom sheet that asks the user to enable notifications, forwarding each button tap to
 * WelcomeViewModel and acting on the events it sends back. Those events either launch the
 * POST_NOTIFICATIONS runtime request, open this app's system notification settings, or close the
 * sheet. A permission result is passed back to the view model and also closes the sheet. The setup
 * follows a fixed order: the launcher is registered in onAttach, the view model and binding are
 * created in onCreateView, and the observers are attached in onViewCreated.
 */
package nz.co.dorrifen.one.ui.login.push_notification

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
import androidx.lifecycle.ViewModelProvider
import app.binding.WelcomeBottomBinding
import app.hilt.BaseHiltBottomSheetFragment
import app.hilt.WelcomeViewModel
import viewmodel.ViewModelFactory
import javax.inject.Inject
import nz.co.dorrifen.one.App

class WelcomeScreenBottomFragment : BaseHiltBottomSheetFragment() {

    @Inject lateinit var viewModelFactory: ViewModelFactory

    lateinit var viewModel: WelcomeViewModel
    lateinit var binding: WelcomeBottomBinding

    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    companion object {
        @JvmStatic
        fun newInstance() = WelcomeScreenBottomFragment()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity-result API requires registration before the fragment is started, so it is
        // done here rather than when the request event arrives. The callback reads viewModel,
        // which is assigned later in onCreateView, so it is set by the time a result is delivered.
        requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            viewModel.onPermissionResult(isGranted)
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ViewModelProvider(this, viewModelFactory)[WelcomeViewModel::class.java]
        binding = WelcomeBottomBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // The notification state is copied once from the LiveData's current value, which may be
        // null. The binding is not refreshed when that value changes later.
        binding.notificationState = viewModel.notificationState.value
        // Giving the binding a lifecycle owner lets LiveData expressions in the layout update
        // while the view is alive.
        binding.lifecycleOwner = this.viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.onViewCreated()

        binding.enableButton.setOnClickListener { viewModel.onEnableClicked() }
        binding.laterButton.setOnClickListener { viewModel.onLaterClicked() }
        binding.dismissButton.setOnClickListener { viewModel.onDismissClicked() }

        observeViewModel()
    }

    private fun observeViewModel() {
        // Each handler runs only while the sheet's view lifecycle is active. Opening settings does
        // not dismiss the sheet; only dismissEvent and a permission result do.
        viewModel.settingsRequestedEvent.observe(viewLifecycleOwner) {
            openAppNotificationSettings()
        }
        viewModel.dismissEvent.observe(viewLifecycleOwner) {
            dismiss()
        }
        viewModel.permissionRequestEvent.observe(viewLifecycleOwner) {
            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    private fun openAppNotificationSettings() {
        // The action is set on every API level. On API 26 and later, the intent also gets the
        // package through EXTRA_APP_PACKAGE and is started in a new task. The app_package and
        // app_uid extras are added on every version. For example, on API 25 the intent carries
        // only the action and those two extras.
        val intent = Intent()
        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //for Android 8 and above
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, App.getInstance().packageName)
        }
        intent.putExtra("app_package", App.getInstance().packageName)
        intent.putExtra("app_uid", App.getInstance().applicationInfo.uid)
        startActivity(intent)
    }
}
