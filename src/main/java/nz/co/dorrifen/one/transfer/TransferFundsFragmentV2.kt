/*
 * Builds the own-account transfer form inside a container layout and turns each view model event
 * into a child screen, picker, dialog or navigation step. Account lists and statement details are
 * added to childFragmentManager, so the fragment result listener and back-stack listener
 * registered there carry their results back. The frequency picker answers through the
 * target-fragment and onActivityResult path. The date picker and the confirmation dialogs call the
 * view model directly. Back presses close child screens before asking the view model, and onStop
 * dismisses the last plain dialog shown.
 */
package nz.co.dorrifen.one.transfer

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.binding.TransferFundsDialogBinding
import app.binding.TransferFundsV2Binding
import app.features.FeatureManager
import app.navigation.BottomNavController
import app.transfer.injection.FrequencyPickerDialog
import app.transfer.injection.HiltTransferFundsFragmentV2
import app.transfer.injection.StatementViewModel
import viewmodel.ViewModelFactory
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.gson.Gson
import common.showToast
import nz.co.dorrifen.one.R
import nz.co.dorrifen.one.features.AccountsFeature
import nz.co.dorrifen.one.model.event.RoutingRequestEvent
import nz.co.dorrifen.one.navigation.BottomTab
import nz.co.dorrifen.one.transfer.authorise.AuthorisePaymentFragment
import nz.co.dorrifen.one.transfer.authorise.AuthorisePaymentViewModel
import nz.co.dorrifen.one.transfer.recurringpayment.dto.ChallengeFailed
import nz.co.dorrifen.one.transfer.recurringpayment.dto.Duplicate
import nz.co.dorrifen.one.transfer.recurringpayment.dto.KBA
import nz.co.dorrifen.one.transfer.recurringpayment.dto.KnownError
import nz.co.dorrifen.one.transfer.recurringpayment.dto.OTV
import nz.co.dorrifen.one.transfer.recurringpayment.dto.Success
import nz.co.dorrifen.one.transfer.recurringpayment.dto.UnKnownError
import banking.navigation.BackPressHandler
import org.greenrobot.eventbus.EventBus

/**
 * The transfer form between the customer's own accounts. The account lists and the statement
 * details open inside it, so they share its view models; a sent transfer returns to the accounts.
 */
class TransferFundsFragmentV2 : HiltTransferFundsFragmentV2<Any?>(), BackPressHandler {

    /**
     * These three must be assigned before onCreateView, which uses the factory; reading them unset
     * throws.
     */
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var tracker: FeatureManager
    lateinit var options: BottomNavController

    private lateinit var viewModel: TransferFundsViewModelV2
    private lateinit var challengeViewModel: AuthorisePaymentViewModel
    private lateinit var statementViewModel: StatementViewModel
    private lateinit var binding: TransferFundsV2Binding
    /**
     * Holds only the latest AlertDialog. Each new dialog overwrites it, so onStop dismisses just
     * that one.
     */
    private var dialog: Dialog? = null
    /**
     * Fires on every child back-stack change, additions as well as pops, and each time copies the
     * statement details into the form's view model.
     */
    private val backStackListener = FragmentManager.OnBackStackChangedListener {
        viewModel.setStatementDetails(statementViewModel.statementDetails)
    }

    override fun getTitle(): String = getString(R.string.transfer_menu)

    override fun getBackStackRef(): String = "TRANSFER_FUNDS"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.transfer_container, container, false)
        // All three are scoped to this fragment, so they outlive configuration changes along with
        // it.
        viewModel = ViewModelProvider(this, viewModelFactory)[TransferFundsViewModelV2::class.java]
        challengeViewModel = ViewModelProvider(this, viewModelFactory)[AuthorisePaymentViewModel::class.java]
        statementViewModel = ViewModelProvider(this, viewModelFactory)[StatementViewModel::class.java]
        // The form is inflated on its own and added into the container's content_container.
        binding = DataBindingUtil.inflate(inflater, R.layout.transfer_funds_v2, container, false)
        binding.setViewModel(viewModel)
        // Ties bound LiveData to the view's lifecycle, so updates stop once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        view.requireViewById<ViewGroup>(R.id.content_container).addView(binding.root)
        // Bound to viewLifecycleOwner, so a result set while the view is not started is held until
        // it is. A missing id reads as 0.
        childFragmentManager.setFragmentResultListener("requestKeySelectedAccountId", viewLifecycleOwner) { _, bundle ->
            viewModel.onAccountSelected(bundle.getInt("bundleKeySelectedAccountId"))
        }
        // A closed statement details screen hands back what it saved.
        childFragmentManager.addOnBackStackChangedListener(backStackListener)
        return view
    }

    override fun onDestroyView() {
        // Pairs with the add in onCreateView, so a recreated view does not end up with two
        // listeners.
        childFragmentManager.removeOnBackStackChangedListener(backStackListener)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The typed amount becomes the transfer's amount; the watcher rests while the view model rewrites the text.
        val amountWatcher = binding.amountInput.doAfterTextChanged { viewModel.onAmountTextChanged(it) }
        // Removing first keeps at most one copy attached, since a TextView would hold the same
        // watcher twice. A null or false value leaves typing unwatched until a later true.
        viewModel.amountValid.observe(viewLifecycleOwner) { valid ->
            binding.amountInput.removeTextChangedListener(amountWatcher)
            if (valid == true) binding.amountInput.addTextChangedListener(amountWatcher)
        }
        viewModel.fromAccountsLive.observe(viewLifecycleOwner) {
            // Both lists share one tag and back-stack name; the boolean only chooses the title.
            showChild(TransferAccountsFragment.newInstance(true, it), "TransferAccountsFragment")
        }
        viewModel.toAccountsLive.observe(viewLifecycleOwner) {
            showChild(TransferAccountsFragment.newInstance(false, it), "TransferAccountsFragment")
        }
        // Needs both accounts chosen, since the !! on either throws otherwise. Each side shows the
        // nickname when present, else the name.
        viewModel.statementDetailsEvent.observe(viewLifecycleOwner) { details ->
            showChild(
                StatementDetailsFragment.newInstance(
                    viewModel.fromAccount!!.let { it.nickname ?: it.name },
                    viewModel.toAccount!!.let { it.nickname ?: it.name },
                    details, viewModel.requiresStatementDetails
                ),
                "StatementDetails"
            )
        }
        // Opens with the current frequency preselected. The target fragment and
        // FREQUENCY_CODE_REQUEST route the choice to onActivityResult.
        viewModel.frequencyOptions.observe(viewLifecycleOwner) { frequencies ->
            FrequencyPickerDialog().apply {
                arguments = Bundle().apply {
                    putStringArray("recurringFrequencies", frequencies)
                    putString(FrequencyPickerDialog.KEY_SELECTED_FREQUENCY, viewModel.frequency.get())
                }
                @Suppress("DEPRECATION")
                setTargetFragment(this@TransferFundsFragmentV2, FREQUENCY_CODE_REQUEST)
            }.show(parentFragmentManager, "dialog")
        }
        // setStart and setEnd only limit which months can be scrolled to. The two validators
        // disable days outside the range within those months, and allOf requires both to accept a
        // day.
        viewModel.dateRangeLiveData.observe(viewLifecycleOwner) { range ->
            val constraints = CalendarConstraints.Builder()
                .setStart(range.minDateMillisecond)
                .setEnd(range.maxDateMillisecond)
                .setOpenAt(range.selection)
                .setValidator(
                    CompositeDateValidator.allOf(
                        listOf(DateValidatorPointForward.from(range.minDateMillisecond), DateValidatorPointBackward.before(range.maxDateMillisecond))
                    )
                )
            // The picked day is handed to onDateSelected as the picker's millisecond selection.
            MaterialDatePicker.Builder.datePicker()
                .setSelection(range.selection)
                .setCalendarConstraints(constraints.build())
                .build()
                .apply { addOnPositiveButtonClickListener { viewModel.onDateSelected(it) } }
                .show(parentFragmentManager, "datePicker")
        }
        viewModel.errorMessageRes.observe(viewLifecycleOwner) {
            // Null or 0 clears the error. Any other value is used as a string resource id.
            binding.amountLayout.error = if (it != null && it != 0) getString(it) else null
        }
        // A null note clears the reference field's error.
        viewModel.noteMessage.observe(viewLifecycleOwner) { binding.referenceLayout.error = it }
        // Null args become an empty array, so the message resource is formatted with no arguments.
        viewModel.dialogEvents.observe(viewLifecycleOwner) { message ->
            message.onUpdate(getString(message.errorMessageStringId, *(message.args ?: emptyArray())))
        }
        // A null confirmation shows nothing. The dialog stays cancelable, so a back press closes
        // it without calling either action.
        viewModel.showConfirmation.observe(viewLifecycleOwner) { confirmation ->
            confirmation ?: return@observe
            dialog = AlertDialog.Builder(requireContext())
                .setTitle(confirmation.title)
                .setView(TransferFundsDialogBinding.inflate(layoutInflater, null, false).apply { setData(confirmation) }.root)
                .setPositiveButton(R.string.transfer_confirm) { _, _ -> viewModel.sendTransfer() }
                .setNegativeButton(R.string.duplicate_transfer_cancel) { _, _ -> viewModel.cancelConfirmTransfer() }
                .show()
        }
        // Not cancelable, so the user must choose proceed or cancel.
        viewModel.duplicateEvent.observe(viewLifecycleOwner) {
            dialog = AlertDialog.Builder(requireContext())
                .setMessage(R.string.duplicate_transfer_message)
                .setCancelable(false)
                .setPositiveButton(R.string.duplicate_transfer_proceed) { _, _ -> viewModel.confirmDuplicateTransfer() }
                .setNegativeButton(R.string.duplicate_transfer_cancel) { _, _ -> viewModel.cancelDuplicateTransfer() }
                .show()
        }
        // Clears the saved statement details, so the next transfer starts without them.
        viewModel.successMessage.observe(viewLifecycleOwner) {
            statementViewModel.statementDetails = null
            showToast(this, it)
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) { showError(getString(it)) }
        viewModel.updateAccountFailureEvent.observe(viewLifecycleOwner) { showError(getString(R.string.generic_error)) }
        // The host's loading bar follows the view model's loading flag.
        viewModel.loading.observe(viewLifecycleOwner) { if (it) showLoading() else hideLoading() }
        viewModel.transferSentEvent.observe(viewLifecycleOwner) { navigateToAccounts() }
        // Duplicate re-posts duplicateEvent, which shows the same proceed-or-cancel dialog as a
        // one-off transfer. For ChallengeFailed, challengeViewModel.isRecurring is passed where
        // authorise takes isKba. A true value sends no payload, as for KBA, and false rebuilds the
        // JSON, as for OTV.
        viewModel.recurringPaymentResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Success -> {
                    statementViewModel.statementDetails = null
                    showToast(this, R.string.recurring_payment_successfully_created)
                }
                is Duplicate -> viewModel.duplicateEvent.value = Unit
                is KnownError -> showError(getString(result.message))
                is UnKnownError -> showError(result.message)
                is KBA -> authorise(true, null, null)
                is OTV -> authorise(false, null, recurringRequestJson())
                is ChallengeFailed -> authorise(
                    challengeViewModel.isRecurring, result.attemptsRemaining,
                    if (challengeViewModel.isRecurring) null else recurringRequestJson()
                )
                else -> Unit
            }
        }
        // The negative button has no action, so it only closes the dialog and the form stays open.
        viewModel.confirmEvent.observe(viewLifecycleOwner) {
            dialog = AlertDialog.Builder(requireContext())
                .setMessage(R.string.transfer_leave_message)
                .setPositiveButton(R.string.transfer_leave) { _, _ -> viewModel.cancelTransfer() }
                .setNegativeButton(R.string.duplicate_transfer_cancel, null)
                .show()
        }
        viewModel.cancelEvent.observe(viewLifecycleOwner) { navigateToAccounts() }
    }

    /**
     * Serializes the recurring request built by the view model, with true as its argument, for the
     * one-time-verification challenge.
     */
    private fun recurringRequestJson() = Gson().toJson(viewModel.buildRecurringPaymentRequest(true))

    /**
     * The challenge dialog goes on parentFragmentManager, and its results go straight to the
     * form's view model.
     */
    private fun authorise(isKba: Boolean, remainingAttempts: Int?, payload: String?) {
        AuthorisePaymentFragment.showAuthorisePaymentDialog(parentFragmentManager, this, isKba, remainingAttempts, payload)
            .setChallengeCallbacks(viewModel)
    }

    /**
     * Adds rather than replaces, so the form stays underneath. Each child gets its own back-stack
     * entry under its name.
     */
    private fun showChild(fragment: Fragment, name: String) {
        childFragmentManager.beginTransaction()
            .add(R.id.transfer_fragment_container, fragment, name)
            .addToBackStack(name)
            .commit()
    }

    /**
     * The error dialog replaces the tracked dialog, so onStop dismisses it if it is still open.
     */
    private fun showError(message: String) {
        dialog = AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /**
     * Selects the accounts tab, then posts the accounts view for routing. requireNotNull throws if
     * the feature creates no view.
     */
    private fun navigateToAccounts() {
        options.selectTab(BottomTab.ACCOUNTS)
        EventBus.getDefault().post(RoutingRequestEvent(requireNotNull(tracker.findFeature(AccountsFeature::class).createView())))
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Read before the checks. Null data, a missing extra or another request code leaves the
        // frequency unchanged.
        val frequency = data?.getStringExtra(FrequencyPickerDialog.KEY_SELECTED_FREQUENCY)
        if (requestCode == FREQUENCY_CODE_REQUEST && resultCode == Activity.RESULT_OK && frequency != null) {
            viewModel.onFrequencySelected(frequency)
        }
    }

    /** A child screen closes first; then leaving a started transfer asks first. */
    override fun onBackPressed(): Boolean = if (childFragmentManager.backStackEntryCount > 0) {
        // Pops the whole child stack at once. With an account list open over the statement
        // details, both close and true consumes the press.
        childFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        true
    } else {
        // With no child open, the view model's answer decides whether the back press is consumed.
        viewModel.validateForSubmit()
    }

    override fun onResume() {
        super.onResume()
        // Tracks a page view on every resume, including returns from child screens and dialogs.
        viewModel.trackMeltaTecPage()
    }

    override fun onStop() {
        super.onStop()
        // Dismisses only the last plain AlertDialog. The pickers and the challenge are
        // DialogFragments, which their managers handle.
        dialog?.dismiss()
    }

    companion object {
        /**
         * Matches the request code given to the frequency picker and checked in onActivityResult.
         */
        const val FREQUENCY_CODE_REQUEST = 4212
    }
}
