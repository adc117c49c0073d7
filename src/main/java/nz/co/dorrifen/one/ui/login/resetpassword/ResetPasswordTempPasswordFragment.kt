/*
 * Drives the screen where a customer signs in with a temporary password during password reset,
 * turning view-model events into dialogs, toasts, SMS and activity handling and broker login
 * calls. The view model owns the screen logic and emits LiveData events, and the fragment observes
 * them against the view lifecycle and carries each one out. Password entry flows into the view
 * model through a text watcher, and login goes out through LoginBroker with the "login" or
 * "riskAnalysis" tag. Results come back through getUiCallback, which parks the result in
 * loginResult until handleLoginResult consumes it. An SMS receiver registered in onResume and
 * removed in onPause forwards retrieved messages to the view model.
 */
package nz.co.dorrifen.one.ui.login.resetpassword

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import nz.co.dorrifen.one.core.meltatec.MeltaTecInteractor2 as MeltaTecInteractor
import broker.BrokerCallback
import app.callbacks.CompletionCallback
import app.callbacks.HiltResetPasswordTempPasswordBase
import app.callbacks.LoadCallback
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.worklight.common.Logger
import common.showToast
import app.binding.ResetPasswordTempPasswordBinding2
import viewmodel.ViewModelFactory
import javax.inject.Inject
import app.logging.AppLogger
import nz.co.dorrifen.one.broker.BaseLoginBroker
import nz.co.dorrifen.one.broker.LoginBroker
import nz.co.dorrifen.one.model.AuthenticatedAction
import nz.co.dorrifen.one.service.dto.LoginResult
import nz.co.dorrifen.one.ui.ErrorDialogs
import nz.co.dorrifen.one.ui.common.ContainerCallbacks
import nz.co.dorrifen.one.ui.common.ViewHelper
import nz.co.dorrifen.one.ui.login.resetpassword.model.MaskedPhoneNumber
import nz.co.dorrifen.one.ui.login.screens.LoginFragmentBase.LoginFragmentCallbacks
import banking.navigation.BackPressHandler
import nz.co.dorrifen.one.R
import textwatcher.SimpleTextWatcher
import app.callbacks.UiCallbackHolder as UiCallbackProvider
import utils.KeyboardUtils

class ResetPasswordTempPasswordFragment : HiltResetPasswordTempPasswordBase<ContainerCallbacks>(),
    UiCallbackProvider, LoginFragmentCallbacks, BackPressHandler,
    CompletionCallback, LoadCallback {

    companion object {

        fun newInstance(
            customerId: String,
            mobileNumber: String,
            maskedPhoneNumber: MaskedPhoneNumber
        ): ResetPasswordTempPasswordFragment {
            // Every argument is stored with putSerializable, and the two strings are read back
            // with getString elsewhere. The action under "arg_aa" is fixed to
            // TEMPORARY_PASSWORD_LOGIN and travels with the whole bundle into loginWithArguments.
            return ResetPasswordTempPasswordFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("ARG_CUSTOMER_ID", customerId)
                    putSerializable("ARG_MOBILE_NUMBER", mobileNumber)
                    putSerializable("ARG_MASKED_PHONE_NUMBER", maskedPhoneNumber)
                    putSerializable("arg_aa", AuthenticatedAction.TEMPORARY_PASSWORD_LOGIN)
                }
            }
        }
    }

    /**
     * Reads the live input text on each access, so submitLogin and handleLoginResult each see
     * whatever is typed at the moment they run.
     */
    private val password
        get() = binding.passwordInput.text.toString()

    private lateinit var binding: ResetPasswordTempPasswordBinding2

    private lateinit var needHelpBottomFragment: NeedHelpBottomFragment

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var meltaTecInteractor: MeltaTecInteractor

    lateinit var viewModel: ResetPasswordTempPasswordViewModel

    /**
     * Set only by the broker's onSuccess and cleared by handleLoginResult. Null means no
     * successful result is waiting.
     */
    private var loginResult: LoginResult? = null

    private lateinit var maskedPhoneNumber: MaskedPhoneNumber

    /**
     * Uses viewModel, which is assigned in onCreateView. The receiver is only registered from
     * onResume, after that has happened.
     */
    private val smsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            viewModel.onSmsRetrieved(intent)
        }
    }

    /**
     * These interface members have no work to do on this screen and are left empty.
     */
    override fun clearNavigation() {}

    /**
     * Null when no callbacks are attached. showError passes this on to ErrorDialogs.
     */
    override fun getFragmentHost(): FragmentManager? {
        return callbacks?.fragmentManagerForHost
    }

    override fun getTitle(): String = getString(R.string.temp_password_title)

    override fun navigateToNextScreen(action: AuthenticatedAction?) {
    }

    override fun hideLoadingDialog() {
        hideLoading()
    }

    override fun onLogoutComplete() {}

    fun onDetached() {}

    override fun onDismissed() {}

    override fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(context)
    }

    override fun setToolbarColor(colorResId: Int) {}

    override fun onPinTriesExceeded() {}

    override fun onAnswerQuestion(assessmentId: String?, answer: String?) {}

    override fun onLoginComplete() {}

    override fun onRequestNewQuestion() {}

    override fun onGuardianCancelled() {}

    /**
     * Returns 0 because onCreateView inflates its own container layout and binding.
     */
    override fun layoutResId(): Int = 0

    override fun resetUi() {
    }

    override fun replaceFragment(
        fragment: Fragment?,
        ref: String?,
        type: ViewHelper.AnimationType?
    ) {
    }

    override fun setTitle(title: CharSequence?) {}

    /**
     * Also the name goBack pops by, so the two must stay equal.
     */
    override fun getBackStackRef(): String = "RESET_PASSWORD_TEMP_PASSWORD"

    override fun toolbarBackIndicator() = R.drawable.ic_back

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each edit is forwarded to the view model, including text set by passwordTextEvent, since
        // setText fires this watcher.
        binding.passwordInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                viewModel.onPasswordTextChanged(s.toString())
            }
        })
        // Observers are attached before setMaskedPhone runs, so the header text it triggers has a
        // live observer.
        observeViewModel()
        // newInstance always supplies this value. The non-null cast requires it to be present.
        maskedPhoneNumber = arguments?.get("ARG_MASKED_PHONE_NUMBER") as MaskedPhoneNumber
        viewModel.setMaskedPhone(maskedPhoneNumber)
    }

    /**
     * Every observer uses viewLifecycleOwner, so events stop reaching the fragment once its view
     * is destroyed.
     */
    private fun observeViewModel() {
        with(viewModel) {

            // Each message type carries its own string resource and a handler that receives the
            // resolved text.
            messageEvents().observe(viewLifecycleOwner) { type ->
                type.handler(requireContext().getString(type.resId))
            }
            errorStateLiveData().observe(viewLifecycleOwner) { errorState ->
                binding.passwordLayout.isErrorEnabled = errorState
                // The inline error text is shown only while the error state is true and cleared
                // when it is false.
                binding.passwordLayout.error =
                    if (errorState) getString(R.string.temp_password_invalid) else null
            }
            errorDialogEvent().observe(viewLifecycleOwner) { dialogContent ->
                showErrorDialog(dialogContent)
            }
            showErrorDialogEvent().observe(viewLifecycleOwner) {
                TempPasswordDialogFragment.newInstance()
                    .show(childFragmentManager, "ResetPasswordErrorDialogFragment")
            }
            pendingDialogEvent().observe(viewLifecycleOwner) {
                TempPasswordLoadingFragment.newInstance()
                    .show(childFragmentManager, "ResetPasswordPendingDialogFragment")
            }
            // Runs the pending show first, so a dialog not attached yet is found; one already
            // removed is skipped.
            dismissPendingEvent().observe(viewLifecycleOwner) {
                childFragmentManager.executePendingTransactions()
                (childFragmentManager.findFragmentByTag("ResetPasswordPendingDialogFragment") as? TempPasswordLoadingFragment)?.dismiss()
            }
            showNeedHelpEvent().observe(viewLifecycleOwner) {
                // Both need-help events write this field under the same tag, so
                // dismissNeedHelpEvent closes whichever was shown last. It expects a show event to
                // have run first, because the field is lateinit.
                needHelpBottomFragment = NeedHelpBottomFragment.newTemporaryPasswordInstance()
                needHelpBottomFragment.show(childFragmentManager, "TAG_NEED_HELP_DIALOG")
            }
            dismissNeedHelpEvent().observe(viewLifecycleOwner) {
                needHelpBottomFragment.dismiss()
            }
            toastEvent().observe(viewLifecycleOwner) {
                showToast(this@ResetPasswordTempPasswordFragment, it)
            }
            toastEvent2().observe(viewLifecycleOwner) {
                showToast(this@ResetPasswordTempPasswordFragment, it)
            }
            phoneTextEvent().observe(viewLifecycleOwner) {
                binding.headerText.text = it
            }
            showSecondNeedHelpEvent().observe(viewLifecycleOwner) {
                needHelpBottomFragment = NeedHelpBottomFragment.newCustomerDetailsInstance()
                needHelpBottomFragment.show(
                    childFragmentManager,
                    "TAG_NEED_HELP_DIALOG"
                )
            }
            intentEvent().observe(viewLifecycleOwner) {
                try {
                    // Request code 2 comes back through onActivityResult to the view model. If no
                    // activity can handle the intent, nothing happens.
                    startActivityForResult(it, 2)
                } catch (e: ActivityNotFoundException) {
                    // Ignore
                }
            }
            passwordTextEvent().observe(viewLifecycleOwner) {
                binding.passwordInput.setText(it)
                // setText has already fired the text watcher, so onPasswordTextChanged runs before
                // this call.
                viewModel.onPasswordTextSet()
            }
            subtitleEvent().observe(viewLifecycleOwner) {
                binding.cancelButton.text = getString(it)
            }
            observeTemporaryPasswordLoginEvents()
        }
    }

    private fun observeTemporaryPasswordLoginEvents() {
        with(viewModel) {
            retryLoginEvent().observe(viewLifecycleOwner) {
                // Reports whether the input is currently unmasked, then submits the password as it
                // stands.
                togglePasswordVisibility()
                submitLogin()
            }
            errorEvent().observe(viewLifecycleOwner) { showError(it) }
            riskAnalysisEvent().observe(viewLifecycleOwner) {
                // Uses the activity's fragment manager under the "riskAnalysis" tag, so the result
                // returns through getUiCallback. The MeltaTec session id ties the check to this
                // session.
                LoginBroker.getInstance().checkMobileStatus(
                    requireActivity().supportFragmentManager,
                    "riskAnalysis",
                    true,
                    false,
                    meltaTecInteractor.getCsid()
                )
            }
            loginCompleteEvent().observe(viewLifecycleOwner) { handleLoginResult() }
            loginStateEvent().observe(viewLifecycleOwner) { updateLoadingProcessText(it) }
            bundleEvent().observe(viewLifecycleOwner) { navigateWithArguments(it) }
            // Removes the loading overlay that submitLogin turns on.
            dismissEvent().observe(viewLifecycleOwner) { KeyboardUtils.setLoadingOverlay(activity, false) }
            logErrorEvent().observe(viewLifecycleOwner) {
                Logger.getInstance("nz.co.dorrifen.one/android").error(it)
                Logger.send()
            }
            goBackEvent().observe(viewLifecycleOwner) { goBack() }
        }
    }

    private fun submitLogin() {
        // The customer id comes from the arguments and the password is read at call time. The
        // "login" tag routes the result to the matching branch of getUiCallback.
        val customerId = arguments?.getString("ARG_CUSTOMER_ID")
        val password = this.password
        KeyboardUtils.setLoadingOverlay(activity, true)
        LoginBroker.getInstance().login(
            requireActivity().supportFragmentManager,
            "login",
            customerId,
            password,
            false
        )
    }

    private fun showErrorDialog(content: ResetPasswordTempPasswordViewModel.ErrorDialogContent) {
        val message = when (val resolvedMessage = content.message) {
            is ResetPasswordTempPasswordViewModel.MessageContent.ResourceMessage -> getString(resolvedMessage.resId)
            is ResetPasswordTempPasswordViewModel.MessageContent.TextMessage -> resolvedMessage.text
        }
        // The negative button only closes the dialog. The positive button runs the action carried
        // in the content.
        AlertDialog.Builder(requireContext())
            .setTitle(content.title)
            .setMessage(message)
            .setNegativeButton(content.negativeLabel, null)
            .setPositiveButton(content.positiveLabel) { _, _ -> content.action() }
            .show()
    }

    private fun togglePasswordVisibility() {
        // Passes true when the input shows plain text and false when it is masked.
        viewModel.setPasswordVisible(binding.passwordInput.transformationMethod !is PasswordTransformationMethod)
    }

    private fun goBack() {
        KeyboardUtils.hideKeyboard(context)
        // Pops the back stack by this fragment's own name from getBackStackRef.
        callbacks.popBackStackByName(getBackStackRef(), 1)
    }

    private fun logLoginFailure() {
        AppLogger.logInfo(
            "ResetPasswordTempPasswordFragment",
            "Login with temporary password failed."
        )
    }

    fun onTextResult(ref: String?, value: String?) {}

    /**
     * Example: a stored result with LOGIN_REQUIRES_EXTRA_ACTION is saved and login continues with
     * the arguments and current password. Any other response, or no stored result, posts null
     * instead.
     */
    fun handleLoginResult() {
        loginResult?.let {
            when (it.uiResponse) {
                BaseLoginBroker.UIResponse.LOGIN_SUCCESS,
                BaseLoginBroker.UIResponse.LOGIN_REQUIRES_EXTRA_ACTION -> {
                    viewModel.storeLoginResult(it)
                    viewModel.loginWithArguments(arguments, password)
                }
                else -> viewModel.postLoginResult(null)
            }
        } ?: run {
            viewModel.postLoginResult(null)
        }
        // Cleared on every path, so a later loginCompleteEvent cannot reuse an old result.
        loginResult = null
    }

    override fun navigateWithArguments(arguments: Bundle?) {
        // A null bundle is ignored. Otherwise the host runs the authenticated action the bundle
        // describes.
        arguments?.let { callbacks?.executeAuthenticatedActionFromBundle(it) }
    }

    /**
     * A missing argument reaches the view model as the text "null", because toString is applied to
     * a nullable String.
     */
    override fun onCompleted() {
        viewModel.loadCustomerDetails(
            arguments?.getString("ARG_CUSTOMER_ID").toString(),
            arguments?.getString("ARG_MOBILE_NUMBER").toString()
        )
    }

    /**
     * This sheet is not stored in needHelpBottomFragment, so dismissNeedHelpEvent does not close
     * it.
     */
    override fun onFailed() {
        viewModel.onNeedHelpRequested()
        NeedHelpBottomFragment.newTemporaryPasswordInstance()
            .show(childFragmentManager, "TAG_NEED_HELP_DIALOG")
    }

    override fun onActivityResult(requestCode: Int, responseCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, responseCode, data)
        viewModel.handleActivityResult(requestCode, responseCode, data)
    }

    override fun onLoaded() {
        viewModel.refreshCustomerDetails(
            arguments?.getString("ARG_CUSTOMER_ID").toString(),
            arguments?.getString("ARG_MOBILE_NUMBER").toString()
        )
    }

    fun onSwipeRefresh() {}

    /**
     * Always consumes the back press. What happens next is up to the view model, for example
     * through goBackEvent.
     */
    override fun onBackPressed(): Boolean {
        viewModel.onBackPressed()
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_main_container, container, false)
        // Scoped to this fragment, so the view model outlives view recreation but not the fragment
        // itself.
        viewModel = ViewModelProvider(
            this,
            viewModelFactory
        )[ResetPasswordTempPasswordViewModel::class.java]
        // The screen binding is inflated on its own and placed inside the shared container layout.
        // It gets the view model so layout expressions can read it.
        binding =
            ResetPasswordTempPasswordBinding2.inflate(inflater, container, false).apply {
                viewModel = this@ResetPasswordTempPasswordFragment.viewModel
                lifecycleOwner = viewLifecycleOwner
            }
        // The container layout must contain content_container, or the non-null assertion throws.
        rootView.findViewById<ViewGroup>(R.id.content_container)!!.addView(binding.root)
        return rootView
    }

    override fun onPause() {
        super.onPause()
        // Paired with the registration in onResume, so the receiver is active only while the
        // fragment is resumed.
        activity?.unregisterReceiver(smsReceiver)
    }

    @SuppressLint("NewApi", "UnspecifiedRegisterReceiverFlag")
    override fun onResume() {
        super.onResume()
        activity?.let { activity ->
            if (viewModel.isSdkAtLeastForSmsFlag(Build.VERSION.SDK_INT)) {
                // On newer SDKs the receiver is registered exported, as Play services sends the
                // broadcast from its own process; only a sender holding the retriever's send
                // permission reaches it. The viewModel decides the SDK cutoff.
                activity.registerReceiver(smsReceiver, IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION), SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED)
            } else {
                // On SDKs below the view model's cutoff, the receiver is registered with no
                // permission or export flag.
                activity.registerReceiver(smsReceiver, IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION))
            }
        }
    }

    /**
     * Both tags share one callback shape. The captured ref reaches onBeforeLogin so the view model
     * can tell a login apart from a risk check. Any other tag gets null.
     */
    override fun getUiCallback(ref: String?, uiParams: Bundle?): BrokerCallback<*, *>? =
        when {
            "riskAnalysis".equals(ref, ignoreCase = true) ||
                "login".equals(ref, ignoreCase = true) -> object : BrokerCallback<LoginResult, Throwable>() {
                override fun onPreResult() {}

                override fun onSuccess(result: LoginResult) {
                    // Stored before notifying the view model, so a completion event that follows
                    // can find it in handleLoginResult.
                    loginResult = result
                    viewModel.onLoginSuccess(result)
                }

                override fun onFailure(error: Throwable?) {
                    viewModel.onLoginFailure(error)
                }

                override fun onBeforeLoad() {
                    super.onBeforeLoad()
                    viewModel.onBeforeLogin(ref)
                }
            }
            else -> null
        }

    /**
     * A non-null error opens the service-error dialog on the host fragment manager. A null error
     * only writes an info log.
     */
    override fun showError(throwable: Throwable?) {
        throwable?.let {
            ErrorDialogs.showServiceError(requireContext(), getFragmentHost(), throwable) }
            ?: logLoginFailure()
    }

    fun onRetry() {}

    override fun showErrorResId(error: Int) {

    }

    override fun showSignInScreen() {}
}
