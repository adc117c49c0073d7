/*
 * Shows a settings screen that lists the user's devices and lets them delete one, with the
 * ViewModel deciding what happens through LiveData events. onCreateView creates the ViewModel and
 * the data binding, then nests the binding root inside a separately inflated container layout.
 * onViewCreated wires up refresh and the adapter, attaches the observers and then tells the
 * ViewModel the view is ready. The observers turn ViewModel events into dialogs, spinners,
 * snackbars, routing events and broker calls. The delete dialog is kept in a field so that later
 * events can change its buttons, progress bar and cancelability, and the quick-access reset
 * reports back through getUiCallback.
 */
package nz.co.dorrifen.one.ui.settings.managedevices

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import app.binding.LoadingBinding
import app.binding.ManageDevicesBinding
import broker.BrokerCallback
import eventbus.EventBus2
import javax.inject.Inject
import nz.co.dorrifen.one.R
import nz.co.dorrifen.one.broker.LoginBroker
import nz.co.dorrifen.one.broker.WorklightQuickAccessBroker
import nz.co.dorrifen.one.model.event.RoutingRequestEvent
import nz.co.dorrifen.one.ui.common.ContainerCallbacks
import nz.co.dorrifen.one.ui.login.setnewpassword.SetNewPasswordFragment
import banking.navigation.BackPressHandler
import app.features.ViewInstanceNative
import app.callbacks.UiCallbackHolder
import utils.showSnackbar
import viewmodel.ViewModelFactory

/**
 * Part of Settings, lists user's devices and allows to delete them.
 */
class ManageDevicesFragment : Hilt_ManageDevicesFragment<ContainerCallbacks>(), BackPressHandler, UiCallbackHolder {

    /**
     * Must be injected before onCreateView, which uses it to build the ViewModel.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Assigned in onCreateView; reading it earlier throws, since it is lateinit.
     */
    lateinit var viewModel: ManageDevicesViewModel
    /**
     * Binds the device-list content only, not the outer layout returned from onCreateView.
     */
    private lateinit var binding: ManageDevicesBinding
    /**
     * Holds only the dialog from showDeleteDialog, so the delete-and-logout dialog is never
     * reached by the observers that use this field; it is null before the first delete dialog and
     * after onDestroyView.
     */
    private var deleteDialog: AlertDialog? = null

    companion object {

        /**
         * Task id passed to resetQuickAccess; getUiCallback ignores the id and returns the same
         * callback for any task.
         */
        const val TASK_RESET_QUICK_ACCESS = "resetQA"
        /**
         * Returned by getBackStackRef, so it is also the name onBackPressed pops by.
         */
        const val BACK_STACK_REFERENCE = "SETTINGS_MANAGE_DEVICES"
        @JvmStatic
        fun create() = ManageDevicesFragment()
    }

    /**
     * The view comes from the onCreateView override below rather than from this id.
     */
    override fun layoutResId() = 0

    @Override
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layoutId = R.layout.manage_devices
        // Scoped to this fragment, so the same ViewModel instance is returned while the fragment's
        // ViewModelStore lives.
        viewModel = ViewModelProvider(this, viewModelFactory).get(ManageDevicesViewModel::class.java)
        binding = ManageDevicesBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // Ties the layout's LiveData bindings to the view lifecycle, so they update only while the
        // view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        val viewTree = inflater.inflate(layoutId, container, false)
        // The !! throws if the container layout has no view with this id.
        val manageDevices = viewTree.findViewById<ViewGroup>(R.id.manage_devices)!!
        manageDevices.addView(binding.root)
        return viewTree
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /**
         * Makes links in warning message clickable.
         */
        binding.warningMessage.movementMethod = LinkMovementMethod.getInstance()

        /**
         * Initial setup
         */
        with(binding.refreshLayout) {
            setOnRefreshListener {
                viewModel.onSwipeRefreshStarted()
            }
        }
        // Set before the observers attach, because the deviceItems observer casts this adapter.
        binding.deviceList.adapter = ManageDevicesAdapter()

        // Observers are attached first, then the ViewModel is told the view exists.
        observeViewModel()
        viewModel.onViewCreated()
    }

    /**
     * Observes viewModel livedata.
     */
    private fun observeViewModel() {
        viewModel.navigateToMakeCall.observe(viewLifecycleOwner) {
            it.dial(requireContext())
        }
        viewModel.navigateToChangePassword.observe(viewLifecycleOwner) {
            EventBus2.getDefault().post(
                RoutingRequestEvent(
                    ViewInstanceNative(
                        SetNewPasswordFragment.newChangePassword(null), temporal = false
                    )
                )
            )
        }
        viewModel.showLoadingSpinner.observe(viewLifecycleOwner) {
            showLoading()
        }
        viewModel.hideLoadingSpinner.observe(viewLifecycleOwner) {
            hideLoading()
        }
        // Replaces the adapter's whole item list with each emitted value.
        viewModel.deviceItems.observe(viewLifecycleOwner) {
            (binding.deviceList.adapter as ManageDevicesAdapter).items = it
        }
        viewModel.recyclerViewHasFixedSize.observe(viewLifecycleOwner) {
            binding.deviceList.setHasFixedSize(it)
        }
        // For example, false hides both the Done and Delete buttons; nothing happens if no delete
        // dialog has been shown yet.
        viewModel.deleteDialogButtonsVisible.observe(viewLifecycleOwner) { visible ->
            deleteDialog?.let {
                it.getButton(AlertDialog.BUTTON_NEGATIVE).visibility = if (visible) View.VISIBLE else View.GONE
                it.getButton(AlertDialog.BUTTON_POSITIVE).visibility = if (visible) View.VISIBLE else View.GONE
            }
        }
        // The emitted value is the device key later passed to deleteDevice.
        viewModel.showDeleteDeviceDialog.observe(viewLifecycleOwner) {
            showDeleteDialog(it)
        }
        viewModel.showDeleteDeviceAndLogoutDialog.observe(viewLifecycleOwner) {
            showDeleteAndLogoutDialog(it)
        }
        viewModel.dismissDeleteDeviceDialog.observe(viewLifecycleOwner) {
            deleteDialog?.dismiss()
        }
        // The progress bar is part of the LoadingBinding view inflated in showDeleteDialog; with
        // no dialog, or no such id, nothing changes.
        viewModel.deletingProgressVisible.observe(viewLifecycleOwner) {
            deleteDialog?.findViewById<ProgressBar>(R.id.content_loading_progress)?.visibility =
                if (it) View.VISIBLE else View.GONE
        }
        viewModel.preventDismissingDeleteDialog.observe(viewLifecycleOwner) {
            // The flag is inverted: true makes the dialog non-cancelable.
            deleteDialog?.setCancelable(!it)
        }
        viewModel.showErrorSnackbar.observe(viewLifecycleOwner) {
            showSnackbar(anchor = this, message = it)
        }
        viewModel.deleteCurrentDeviceResult.observe(viewLifecycleOwner) {
            LoginBroker.getInstance().logoutUser(it)
        }
        viewModel.makeResetQuickAccessCall.observe(viewLifecycleOwner) {
            // The result of this call returns through getUiCallback below.
            WorklightQuickAccessBroker.getInstance().resetQuickAccess(parentFragmentManager, TASK_RESET_QUICK_ACCESS)
        }
    }

    /**
     * Displays an alert dialog built from [content]; its buttons invoke the content's callbacks.
     */
    private fun showDeleteAndLogoutDialog(content: ManageDevicesViewModel.AlertDialogContent) {
        // Not stored in deleteDialog; the builder's default buttons close it after running the
        // content callbacks.
        AlertDialog.Builder(requireContext())
            .setTitle(content.titleId)
            .setMessage(content.messageId)
            .setNegativeButton(content.negativeActionLabelId) { _, _ ->
                content.negativeActionCallback.invoke()
            }
            .setPositiveButton(content.positiveActionLabelId) { _, _ ->
                content.positiveActionCallback.invoke()
            }
            .show()
    }

    /**
     * Shows the delete confirmation dialog; the positive button is wired after show()
     * so that clicking it does not dismiss the dialog.
     */
    private fun showDeleteDialog(deviceKey: String) {
        // This local binding shadows the fragment's binding field and is only the dialog's
        // content.
        val binding = LoadingBinding.inflate(LayoutInflater.from(context), null, false)
        deleteDialog = AlertDialog
            .Builder(requireContext())
            .setView(binding.root)
            .setNegativeButton(getString(R.string.done)) { _, _ ->
                viewModel.cancelDelete()
            }.setPositiveButton(getString(R.string.delete_device), null).show().apply {
                // Each tap calls deleteDevice with the same key; the dialog closes only through
                // the Done button, dismissDeleteDeviceDialog or onDestroyView.
                getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                    viewModel.deleteDevice(deviceKey)
                }
            }
    }

    override fun onBackPressed(): Boolean {
        // Pops the container's back stack by this screen's name and returns the container's
        // Boolean unchanged.
        return callbacks.popBackStackByName(getBackStackRef(), 1)
    }

    override fun getBackStackRef() = BACK_STACK_REFERENCE

    override fun getTitle() = getString(R.string.settings_title_manage_devices)

    override fun onDestroyView() {
        // Dismissed and cleared so that observers attached to a later view never act on a dialog
        // from the old one.
        deleteDialog?.dismiss()
        deleteDialog = null
        super.onDestroyView()
    }


    /**
     * taskId and passingBundle are ignored, so every task gets this same pair of outcomes.
     */
    override fun getUiCallback(
        taskId: String,
        passingBundle: Bundle?
    ): BrokerCallback<*, *> {
        // The reset task gives no result (null).
        return object : BrokerCallback<Any?, Any>() {
            /**
             * A successful reset logs the user out and redirects to the login screen.
             */
            override fun onSuccess(result: Any?) {
                viewModel.logoutAndRedirectToLoginScreen()
            }

            /**
             * A failed reset is shown as the current-device delete error snackbar.
             */
            override fun onFailure(result: Any) {
                viewModel.showCurrentDeviceDeleteErrorAsSnackbar()
            }
        }

    }
}
