/*
 * Runs the fingerprint settings screen. It builds its view from a shared settings container and
 * binds FingerprintSettingsViewModel into it, then turns the view model's one-shot events into
 * dialogs, back-stack pops and EventBus posts. An enable request opens a confirm dialog, and the
 * dialog's button result goes back into the view model's register, refresh and analytics calls.
 * EventBus registration only lasts from onStart to onStop.
 */
package nz.co.dorrifen.one.ui.settings.fingerprint

import accessibility.AccessibilityHelper
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import nz.co.dorrifen.one.R
import nz.co.dorrifen.one.ui.base.BaseViewFragment
import app.binding.FingerprintSettingsBinding
import javax.inject.Inject
import nz.co.dorrifen.one.App
import nz.co.dorrifen.one.model.Prompt
import nz.co.dorrifen.one.model.PromptStore
import nz.co.dorrifen.one.model.event.LogoutRequestEvent
import nz.co.dorrifen.one.model.event.RemovePromptEvent
import nz.co.dorrifen.one.model.event.UpdateBadgeEvent
import nz.co.dorrifen.one.service.exception.DorrifenError
import nz.co.dorrifen.one.ui.common.AlertDialog
import nz.co.dorrifen.one.ui.common.ContainerCallbacks
import nz.co.dorrifen.one.ui.common.ViewHelper
import nz.co.dorrifen.one.ui.ErrorDialogs.showErrorDialog
import nz.co.dorrifen.one.ui.ErrorDialogs.showMessage
import banking.navigation.BackPressHandler
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.state2.FingerprintResult
import app.state2.LoadState
import viewmodel.ViewModelFactory

/**
 * When promptMode is true, onStart asks to enable straight away, and the confirm result is tracked
 * as a prompt enable or a prompt defer instead of a menu enable.
 */
class FingerprintSettingsFragment(private val promptMode: Boolean = false) : BaseViewFragment<ContainerCallbacks>(), BackPressHandler {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var promptStore: PromptStore

    lateinit var viewModel: FingerprintSettingsViewModel

    lateinit var switcher: SwitchCompat

    /**
     * onCreateView builds the view itself and never reads this id.
     */
    override fun layoutResId(): Int = 0

    override fun onAttach(context: Context) {
        // Injection runs before anything else so that viewModelFactory and promptStore are set
        // before onCreateView and later steps use them.
        App.getComponent().injectFingerprintSettingsFragment(this)
        super.onAttach(context)
    }

    override fun getTitle(): String = getString(R.string.fingerprint_settings_title)

    override fun getBackStackRef(): String = BACK_STACK_REF

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.settings_container, container, false)
        viewModel = ViewModelProvider(this, viewModelFactory)[FingerprintSettingsViewModel::class.java]
        val binding: FingerprintSettingsBinding = DataBindingUtil.inflate(inflater, R.layout.fingerprint_settings, container, false)
        binding.viewModel = viewModel
        // With the view lifecycle owner, the layout's bindings follow the view model's LiveData
        // only while this view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        val viewGroup = view.findViewById<View>(R.id.settings_content) as ViewGroup
        // The fingerprint layout is inflated without a parent and then added into the container's
        // settings_content group, and that container is the view returned.
        viewGroup.addView(binding.root)
        return view
    }

    /**
     * This handler only runs while the fragment is registered, between onStart and onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RemovePromptEvent) {
        promptStore.removePrompt(event.prompt)
        EventBus.getDefault().post(UpdateBadgeEvent())
    }

    override fun onStart() {
        super.onStart()
        // Registration has to come before requestEnable, because the confirm dialog posts a
        // RemovePromptEvent that this fragment handles.
        EventBus.getDefault().register(this)
        viewModel.refreshStatus()
        if (promptMode) {
            viewModel.requestEnable()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE) {
            viewModel.refreshStatus()
        }
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        switcher = findView(R.id.fingerprintSettings_switch) as SwitchCompat
        AccessibilityHelper.getInstance().setLabel(switcher, R.style.fingerprint_switch_label)
        switcher.setLineSpacing(0.0f, 1.0f)
        registerObservers()
    }

    override fun onBackPressed(): Boolean = callbacks.popBackStackByName(backStackRef, 1)

    private fun showConfirmDialog() {
        // If a dialog tagged CONFIRM_TAG is already showing, a repeated enable event opens no
        // duplicate and removes no prompt.
        if (childFragmentManager.findFragmentByTag(CONFIRM_TAG) != null) {
            return
        }
        val confirmDialog = AlertDialog.Builder(context)
            .setIcon(R.drawable.ic_fingerprint)
            .setTitle(R.string.fingerprint_confirm_title)
            .setMessage(FingerprintPrompt.buildRoutingMessage(requireContext(), R.id.fragment_container, requireParentFragment().parentFragmentManager))
            .setButton(DialogInterface.BUTTON_POSITIVE, R.string.fingerprint_confirm_enable)
            .setButton(DialogInterface.BUTTON_NEGATIVE, R.string.fingerprint_confirm_cancel)
            .create()
        confirmDialog.setResultListener { requestTag, dialog, which -> onConfirmResult(this, requestTag, dialog, which) }
        ViewHelper.showDialog(childFragmentManager, confirmDialog, CONFIRM_TAG)
        // The first SETTINGS prompt, if there is one, is removed by posting an event, so that
        // onMessageEvent also posts UpdateBadgeEvent.
        val prompts = promptStore.getPrompts(Prompt.Destination.SETTINGS)
        if (!prompts.isEmpty()) {
            val prompt = prompts.first()
            EventBus.getDefault().post(RemovePromptEvent(prompt))
        }
    }

    /**
     * The observers use the fragment, not its view, as lifecycle owner, so they are active while
     * the fragment is started.
     */
    @SuppressLint("FragmentLiveDataObserve")
    private fun registerObservers() {
        viewModel.enableEvent.observe(this) { showConfirmDialog() }
        // A success result pops the back stack inclusively to this screen's tag, which closes it.
        // A processing result shows a network error, a failure result shows its message, and an
        // idle result requests logout.
        viewModel.registerResult.observe(this) { fingerprintResult ->
            when (fingerprintResult) {
                is FingerprintResult.SuccessResult -> ViewHelper.popBackStackTo(parentFragmentManager, FingerprintSettingsFragment.getTag(), true)
                is FingerprintResult.ProcessingResult -> showErrorDialog(DorrifenError(DorrifenError.ErrorType.NETWORK_ERROR), context, childFragmentManager)
                is FingerprintResult.FailureResult -> showMessage(requireContext().getString(R.string.error_title), fingerprintResult.message, requireContext(), childFragmentManager)
                is FingerprintResult.IdleResult -> EventBus.getDefault().post(LogoutRequestEvent())
            }
        }
        // A LoadingState after deregistering refreshes the status so that the switch matches it.
        viewModel.deregisterResult.observe(this) { loadState ->
            when (loadState) {
                is LoadState.LoadingState -> {
                    viewModel.refreshStatus()
                }
                is LoadState.ErrorState -> {
                    showMessage(requireContext().getString(R.string.error_title), loadState.message, requireContext(), childFragmentManager)
                }
                is LoadState.IdleState -> {
                    EventBus.getDefault().post(LogoutRequestEvent())
                }
            }
        }
    }

    companion object {

        private const val CONFIRM_TAG = "confFinger"

        private const val REQUEST_CODE = 1

        private const val BACK_STACK_REF = "SETTINGS_FINGERPRINT"

        fun newInstance(promptMode: Boolean): FingerprintSettingsFragment {
            return FingerprintSettingsFragment(promptMode)
        }

        fun getTag(): String {
            return BACK_STACK_REF
        }

        /**
         * Results with other request tags are ignored. The positive button starts registration;
         * any other button refreshes status, which resets the switch, and in prompt mode tracks a
         * defer.
         */
        private fun onConfirmResult(f: FingerprintSettingsFragment, requestTag: String, dialog: AlertDialog, which: Int) {
            if (requestTag != CONFIRM_TAG) {
                return
            }
            dialog.dismiss()
            if (which == DialogInterface.BUTTON_POSITIVE) {
                f.viewModel.registerFingerprint()
                if (f.promptMode) {
                    f.viewModel.enablePrompt()
                } else {
                    f.viewModel.trackEnableFromMenu()
                }
            } else {
                f.viewModel.refreshStatus()
                if (f.promptMode) {
                    f.viewModel.deferPrompt()
                }
            }
        }
    }
}
