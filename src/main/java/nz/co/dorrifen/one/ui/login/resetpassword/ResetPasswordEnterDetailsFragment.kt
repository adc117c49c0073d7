/*
 * Shows the screen where the user enters a customer id and mobile number to request a temporary
 * password, with the view model deciding every outcome. onCreateView builds the view model and the
 * data-bound content and places that content inside a shared container layout. onViewCreated then
 * wires the text watchers, the submit button and the LiveData observers. It must run after
 * onCreateView, because it uses the lateinit fields set there. The observers turn view model
 * events into UI: navigating to the temporary-password screen, showing and dismissing a loading
 * dialog under one shared tag, alerts, snackbars, and popping this screen once submitEvent fires.
 */
package nz.co.dorrifen.one.ui.login.resetpassword

import analytics.AnalyticsTracker
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.callbacks.HiltResetPasswordEnterDetailsBase
import common.showMessage
import databinding.ResetPasswordEnterDetailsBinding
import javax.inject.Inject
import keyboard.KeyboardUtils
import nz.co.dorrifen.one.ui.common.ContainerCallbacks
import banking.navigation.BackPressHandler
import app.resources.DrawableRes
import nz.co.dorrifen.one.R
import app.resources.ViewIds
import text.SimpleTextWatcher
import viewmodel.ViewModelFactory

class ResetPasswordEnterDetailsFragment : HiltResetPasswordEnterDetailsBase<ContainerCallbacks>(), BackPressHandler {

    override fun layoutResId() = 0

    override fun getTitle(): String = "Enter your details"

    override fun getBackStackRef(): String = "RESET_PASSWORD_ENTER_DETAILS"

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var tracker: AnalyticsTracker

    /**
     * Set in onCreateView; reading either field before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ResetPasswordEnterDetailsViewModel
    lateinit var binding: ResetPasswordEnterDetailsBinding

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        val view: View = inflater.inflate(R.layout.fragment_main_container, group, false)

        // Scoped to this fragment through the injected factory, so a recreated view gets the same
        // view model instance back.
        viewModel = ViewModelProvider(this, viewModelFactory).get(ResetPasswordEnterDetailsViewModel::class.java)
        // Inflated without attaching to the parent, because it is added to the shared layout's
        // container below.
        binding = ResetPasswordEnterDetailsBinding.inflate(inflater, group, false)

            binding.setViewModel(viewModel)

            // Uses the view's lifecycle so that LiveData-backed bindings stop updating once the
            // view is destroyed.
            binding.setLifecycleOwner(viewLifecycleOwner)

            // The bound content is placed inside the container of the shared layout
            val container: ViewGroup = view.findViewById<ViewGroup>(ViewIds.contentContainer)!!
            container.addView(binding.root)

        return view
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        binding.customerIdInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)
                // Passes the whole current text after each edit, so the view model always holds
                // the latest value.
                viewModel.onCustomerIdChanged(editable.toString())
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(charSequence, start, before, count)
                // count is how many characters this edit inserted, not the field length: typing
                // one digit gives 1, pasting "12345" gives 5, and a deletion gives 0.
                viewModel.trackCustomerIdFilled(count)
            }
        })

        binding.mobileNumberInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)
                viewModel.onMobileNumberChanged(editable.toString())
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(charSequence, start, before, count)
                viewModel.trackMobileNumberFilled(count)
            }
        })

        // The function reference fits View.OnClickListener because onSubmitClicked takes the
        // clicked View.
        binding.submitButton.setOnClickListener(::onSubmitClicked)

        // Observers are attached before the view model is notified, so anything it posts in
        // response has a live observer.
        observeViewModel()

        viewModel.onViewCreated()
    }

    private fun observeViewModel() {
        viewModel.genericError.observe(viewLifecycleOwner, {
            this.showMessage(it)
        })

        viewModel.verificationResult.observe(viewLifecycleOwner, {
            val fragment = ResetPasswordTempPasswordFragment.newInstance(
                it.customerId, it.mobileNumber, it.maskedPhoneNumber)
            // The next screen needs the customer id, mobile number and masked phone number from
            // the verification result.
            callbacks.addFragmentAnimated(fragment, "RESET_PASSWORD_TEMP_PASSWORD", null)
        })

        viewModel.contactUsEvent.observe(viewLifecycleOwner, {
            // Shown through childFragmentManager, so the bottom sheet belongs to this fragment
            // rather than the activity.
            val resetPasswordTempPasswordNeedHelpDialogFragment = NeedHelpBottomFragment.newCustomerDetailsInstance()

            resetPasswordTempPasswordNeedHelpDialogFragment.show(
                childFragmentManager, "TAG_NEED_HELP_DIALOG")
        })

        viewModel.apply {
            alertDialog.observe(viewLifecycleOwner, ::showAlertDialog)

            requestStartedEvent.observe(viewLifecycleOwner, {
                val fragment = TempPasswordLoadingFragment.newInstance()
                // This tag must match the lookup in requestFinishedEvent, otherwise the loading
                // dialog would never be dismissed.
                fragment.show(childFragmentManager, "ResetPasswordPendingDialogFragment")
            })

            requestFinishedEvent.observe(viewLifecycleOwner, {
                // This looks up the pending dialog shown by requestStartedEvent under the same
                // tag, if it is still attached.
                childFragmentManager.executePendingTransactions()
                // DialogFragment.show commits its transaction asynchronously, so the flush above
                // lets a dialog shown just before still be found here. If no dialog is found, the
                // safe call below skips the dismiss.
                val dialogFragment = childFragmentManager.findFragmentByTag(
                    "ResetPasswordPendingDialogFragment") as? TempPasswordLoadingFragment

                dialogFragment?.dismiss()
            })

            snackbarMessage.observe(viewLifecycleOwner, {
                // The event carries a string resource id and a callback; the id is resolved here
                // with the context and the resulting text is handed to that callback.
                val message = it.onUpdate
                val text = requireContext().getString(it.errorMessageStringId)

                message(
                    text)
            })

            submitEvent.observe(viewLifecycleOwner, {
                hideKeyboardAndPopBackStack()
            })
        }
    }

    private fun hideKeyboardAndPopBackStack() {
        KeyboardUtils.hideKeyboard(context)
        // Inclusive pop removes the entry named by backStackRef together with everything above it.
        callbacks.popBackStackByName(backStackRef, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    private fun showAlertDialog(content: ResetPasswordEnterDetailsViewModel.AlertDialogContent) {
        // The when covers both Message kinds: a resource id is resolved with getString, while a
        // plain string is used as it is.
        val messageText = when (content.message) {
            is ResetPasswordEnterDetailsViewModel.Message.MessageResource -> getString(content.message.resourceId)
            is ResetPasswordEnterDetailsViewModel.Message.MessageString -> content.message.messageString
        }

        // Not cancelable, so back presses and outside taps do nothing; the dialog closes only
        // through one of its two buttons, each of which runs its callback from content.
        AlertDialog.Builder(requireContext())
            .setTitle(content.titleId)
            .setMessage(messageText)
            .setCancelable(false)
            .setNegativeButton(content.negativeActionLabelId) { dialog, which -> onNegativeClicked(content, dialog, which) }
            .setPositiveButton(content.positiveActionLabelId) { dialog, which -> onPositiveClicked(content, dialog, which) }
            .show()
    }

    private fun onNegativeClicked(content: ResetPasswordEnterDetailsViewModel.AlertDialogContent, dialog: DialogInterface, which: Int) {
        content.negativeActionCallback.invoke()
    }

    private fun onPositiveClicked(content: ResetPasswordEnterDetailsViewModel.AlertDialogContent, dialog: DialogInterface, which: Int) {
        content.positiveActionCallback.invoke()
    }

    private fun submitDetails(view: View) {
        // Reads the fields at click time rather than relying on values the text watchers passed
        // earlier.
        viewModel.onSendTemporaryPasswordClicked(
            binding.customerIdInput.text.toString(),
            binding.mobileNumberInput.text.toString())
    }

    private fun onSubmitClicked(view: View) {
        submitDetails(view)
    }

    override fun toolbarBackIndicator() = DrawableRes.toolbarBackIndicator

    /**
     * Returning true marks the back press as handled, so the default back navigation does not run
     * and the view model's submitIfIdle is called instead.
     */
    override fun onBackPressed(): Boolean {
        viewModel.submitIfIdle()
        return true
    }

    companion object {
        /**
         * JvmStatic exposes newInstance as a static method to Java callers.
         */
        @JvmStatic
        fun newInstance() = ResetPasswordEnterDetailsFragment()
    }
}
