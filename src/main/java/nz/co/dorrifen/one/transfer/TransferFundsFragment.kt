/*
 * Drives a funds-transfer form whose state lives in a TransferFundsViewModel shared through the
 * parent fragment, turning its LiveData events into dialogs, pickers, toasts and child screens.
 * onCreateView fetches the view models and inflates the data-bound form into the container.
 * onViewCreated then wires the amount field and every observer, and onResume and onPause attach
 * and detach the amount watcher. User choices come back by three routes: a fragment result for the
 * selected account, onActivityResult for the frequency picker and onDateSet for the date picker.
 * Dialogs the fragment shows itself are kept in one field so onStop can dismiss them.
 */
package nz.co.dorrifen.one.transfer

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import app.binding.TransferFundsBinding
import app.binding.TransferFundsDialogBinding
import extensions.dpToPx
import common.showToast
import app.logging.AppLogger
import app.transfer.injection.FrequencyPickerDialog
import app.transfer.injection.HiltTransferFundsFragment
import app.transfer.injection.StatementViewModel
import nz.co.dorrifen.one.R

import com.google.gson.Gson

import util.KeyboardUtils

import java.math.BigDecimal

import nz.co.dorrifen.one.model.money.CurrencyManager
import nz.co.dorrifen.one.model.money.Money
import nz.co.dorrifen.one.model.money.MoneyFormatter
import nz.co.dorrifen.one.transfer.authorise.AuthorisePaymentFragment
import nz.co.dorrifen.one.transfer.authorise.AuthorisePaymentViewModel
import nz.co.dorrifen.one.transfer.recurringpayment.dto.ChallengeFailed
import nz.co.dorrifen.one.transfer.recurringpayment.dto.KBA
import nz.co.dorrifen.one.transfer.recurringpayment.dto.KnownError
import nz.co.dorrifen.one.transfer.recurringpayment.dto.OTV
import nz.co.dorrifen.one.transfer.recurringpayment.dto.UnKnownError
import nz.co.dorrifen.one.transfer.service.dto.Duplicate
import nz.co.dorrifen.one.transfer.service.dto.Success
import nz.co.dorrifen.one.ui.common.ViewHelper

import viewmodel.ViewModelFactory

class TransferFundsFragment : HiltTransferFundsFragment<Any?>(), DatePickerDialog.OnDateSetListener {
    /**
     * Holds the last duplicate, error, date or confirmation dialog shown so onStop can dismiss it;
     * the date picker clears it on set or cancel.
     */
    private var dialog: Dialog? = null
    private lateinit var viewModel: TransferFundsViewModel
    /**
     * Scoped to this fragment rather than the parent; the ChallengeFailed branch reads its
     * isRecurring flag.
     */
    private lateinit var chanllegeViewModel: AuthorisePaymentViewModel
    private lateinit var statementViewModel: StatementViewModel

    /**
     * Must be assigned before onCreateView runs, since every ViewModelProvider call there uses it
     * and an unassigned lateinit throws on access.
     */
    lateinit var viewModelFactory: ViewModelFactory

    override fun getTitle(): String = getString(R.string.transfer_menu)

    override fun layoutResId(): Int {
        return 0
    }

    override fun getBackStackRef(): String {
        return "TRANSFER_FUNDS"
    }

    private lateinit var dataBinding: TransferFundsBinding
    private val TAG = TransferFundsFragment::class.java.simpleName

    companion object {
        /**
         * Request code matched in onActivityResult and handed to the frequency picker as its
         * target request code.
         */
        const val FREQUENCY_CODE_REQUEST = 4212
        /**
         * Extras key for the chosen frequency code, and also the argument key that passes the
         * current frequency into the picker.
         */
        const val KEY_SELECTED_FREQUENCY = "selectedFrequency"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only an OK result from the frequency request that carries the key is handled; other
        // codes and cancellations stop after the base call.
        if (requestCode == FREQUENCY_CODE_REQUEST && resultCode == Activity.RESULT_OK &&
            data != null && data.extras?.containsKey(KEY_SELECTED_FREQUENCY) == true) {

            // The key can be present with a null value; that case throws rather than passing null
            // to the view model.
            val selectedFrequencyCode = data.extras?.getString(KEY_SELECTED_FREQUENCY) ?: throw IllegalStateException("selected frequency code can not be null")
            viewModel.onFrequencySelected(selectedFrequencyCode)
        }
    }

    private lateinit var amountField: EditText

    private lateinit var watcher: TextWatcher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fragment result listeners deliver only once the fragment is at least started, which is
        // after onCreateView has assigned viewModel.
        setFragmentResultListener("requestKeySelectedAccountId") { _, bundle ->
            val accountId = bundle.getInt("bundleKeySelectedAccountId")
            viewModel.onAccountSelected(accountId)
        }
    }

    @Override
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.transfer_container, container, false)

        if (view != null) {
            val tabContainer = view.requireViewById<ViewGroup>(R.id.content_container)
            // The transfer and statement view models are scoped to the parent fragment, so they
            // outlive this fragment's view and are shared with the statement details screen.
            viewModel = ViewModelProvider(requireParentFragment(), viewModelFactory).get(
                TransferFundsViewModel::class.java)
            // The authorise dialog takes this view model from its target, this fragment.
            chanllegeViewModel = ViewModelProvider(this, viewModelFactory).get(
                AuthorisePaymentViewModel::class.java)
            val statementDetailsViewModel = ViewModelProvider(requireParentFragment(), viewModelFactory).get(
                StatementViewModel::class.java)
            // Hands the parent-scoped statement details to the transfer view model each time the
            // view is rebuilt; the success branch later sets them to null on the same
            // StatementViewModel.
            viewModel.setStatementDetails(statementDetailsViewModel.statementDetails)
            statementViewModel = statementDetailsViewModel

            // Inflated without attaching and added into content_container below rather than into
            // the outer layout.
            dataBinding = DataBindingUtil.inflate(inflater, R.layout.transfer_funds, container, false)

            dataBinding.frequencyInput.apply {
                // With no key listener the field is read-only; focusing it asks the view model for
                // frequency options, whose LiveData opens the picker in onViewCreated.
                keyListener = null
                setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        viewModel.updateFrequencyOptions()
                    }
                }
            }

            dataBinding.setViewModel(viewModel)
            // Lets expressions bound in the layout observe LiveData for the lifetime of the view.
            dataBinding.setLifecycleOwner(viewLifecycleOwner)
            dataBinding.statementInput.keyListener = null
            dataBinding.dateInput.apply {
                // Read-only like the frequency input; focusing it requests the date picker instead.
                keyListener = null
                setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        viewModel.requestDatePicker()
                    }
                }
            }

            tabContainer.addView(dataBinding.root)
        }

        return view
    }

    /**
     * Not cancelable, so the user must choose: proceeding resends with both flags false, while
     * cancelling only closes the dialog.
     */
    private fun showDuplicateDialog() {
        AppLogger.logDebug(TAG, "Duplicate for transfer funds")
        val alertDialog = AlertDialog.Builder(requireContext())
        alertDialog.setMessage(R.string.duplicate_transfer_message)
        alertDialog.setCancelable(false)
        alertDialog.setPositiveButton(R.string.duplicate_transfer_proceed) { dialogInterface, _ ->
            viewModel.sendTransfer(false, false)
            dialogInterface.cancel()
        }

        alertDialog.setNegativeButton(R.string.duplicate_transfer_cancel) { dialogInterface, _ -> dialogInterface.cancel() }

        dialog = alertDialog.show()
    }

    /**
     * Resolves the string only while attached to an activity; when detached the error is dropped
     * without a dialog.
     */
    private fun showErrorResource(@StringRes message: Int) {
        activity?.let {
            showErrorMessage(it.getString(message))
        }
    }

    private fun showErrorMessage(message: String) {
        AppLogger.logDebug(TAG, "Error for transfer funds")
        val alertDialog = AlertDialog.Builder(requireContext())
        alertDialog.setMessage(message)
        alertDialog.setCancelable(false)
        alertDialog.setPositiveButton("OK") { dialogInterface, _ -> dialogInterface.cancel() }
        dialog = alertDialog.show()
    }

    /**
     * The picker closes itself, so only the reference is cleared; month arrives zero-based from
     * DatePicker and is forwarded unchanged.
     */
    override fun onDateSet(flip: DatePicker?, year: Int, month: Int, day: Int) {
        dialog = null
        viewModel.onDateSelected(year, month, day)
    }

    @Override
    override fun onPause() {
        super.onPause()
        // Detaching here and re-attaching in onResume keeps amount edits from reaching the view
        // model while the fragment is paused.
        amountField.removeTextChangedListener(watcher)
        amountField.onFocusChangeListener = null
        KeyboardUtils.hideKeyboard(amountField)
    }

    @Override
    override fun onResume() {
        super.onResume()
        amountField.addTextChangedListener(watcher)
        // Replaces the one-shot focus listener set in onViewCreated; losing focus formats the
        // typed amount and hides the keyboard.
        amountField.onFocusChangeListener =
            View.OnFocusChangeListener { focusedView, hasFocus -> if (!hasFocus) {
                formatAmountText(amountField.text)
                KeyboardUtils.hideKeyboard(focusedView)
            } }
    }

    @Override
    override fun onStop() {
        super.onStop()
        // Dismisses whichever dialog is still recorded when the fragment stops.
        dialog?.dismiss()
    }

    @Override
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Looked up in the outer container returned by onCreateView; the form was added into it,
        // so the id resolves there.
        amountField = view.requireViewById(R.id.transfer_amount)
        watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Every edit is forwarded; the key listener below tells the view model through
                // setSuppressAmountWatch when a delete key caused it.
                viewModel.onAmountTextChanged(s)
            }
        }

        viewModel.errorMessageRes.observe(viewLifecycleOwner, Observer {
            val errorMessage = when {
                // Zero is never a valid resource id, so both 0 and null clear the reference error.
                it != null && it != 0 -> getString(it)
                else -> null
            }

            with(dataBinding.referenceLayout) {
                // Clearing and disabling first resets the layout before the new message, which may
                // be null, is applied.
                this.error = null
                isErrorEnabled = false
                this.error = errorMessage
            }
        })

        viewModel.amountValid.observe(viewLifecycleOwner, Observer { valid ->
            amountField.removeTextChangedListener(watcher)
            if (valid == true && isResumed) amountField.addTextChangedListener(watcher)
        })

        viewModel.dismissEvent.observe(viewLifecycleOwner, Observer {
            // Each dismiss event formats the amount and hides the keyboard, as losing focus does.
            formatAmountText(amountField.text)
            KeyboardUtils.hideKeyboard(amountField)
        })

        viewModel.fromAccountsLive.observe(viewLifecycleOwner, Observer {
            // The watcher is detached before the account list is added over the form.
            amountField.removeTextChangedListener(watcher)
            ViewHelper.addFragment(
                R.id.transfer_fragment_container,
                parentFragmentManager,
                TransferAccountsFragment.newInstance(fromAccount = true, accounts = it),
                "TransferAccountsFragment")
        })

        viewModel.toAccountsLive.observe(viewLifecycleOwner, Observer {
            amountField.removeTextChangedListener(watcher)
            ViewHelper.addFragment(
                R.id.transfer_fragment_container,
                parentFragmentManager,
                TransferAccountsFragment.newInstance(false, it),
                "TransferAccountsFragment")
        })

        // The local dialog shadows the dialog field, so onStop does not dismiss the frequency
        // picker; it reports back through onActivityResult via its target fragment and
        // FREQUENCY_CODE_REQUEST.
        viewModel.frequencyOptions.observe(viewLifecycleOwner, Observer { options ->
            options?.let { frequencies ->
                val dialog = FrequencyPickerDialog()
                dialog.arguments = Bundle().apply {
                    putStringArray(
                        "recurringFrequencies",
                        frequencies
                    )
                    putString(KEY_SELECTED_FREQUENCY, viewModel.frequency.get())
                }
                dialog.setTargetFragment(this@TransferFundsFragment, FREQUENCY_CODE_REQUEST)
                dialog.show(parentFragmentManager, "dialog")
            }
        })

        amountField.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // On focus, replaces the text with the default amount, then removes itself so it
                // runs at most once.
                amountField.setText(R.string.default_amount)
                amountField.onFocusChangeListener = null
            }
        }

        amountField.setOnKeyListener { _, _, event ->
            viewModel.setSuppressAmountWatch(event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DEL)
            false
        }

        amountField.setOnEditorActionListener { _, actionId, _ ->
            when {
                // Done formats the amount; returning false keeps the editor's default Done
                // handling.
                actionId == EditorInfo.IME_ACTION_DONE -> formatAmountText(amountField.text)
            }
            false
        }

        viewModel.transferResult.observe(viewLifecycleOwner, Observer { it ->
            when {
                it is Duplicate -> showDuplicateDialog()
                it is Success -> {
                    AppLogger.logDebug(TAG, "Success for transfer funds")

                    // Flush statement details
                    statementViewModel.statementDetails = null

                    showToast(this@TransferFundsFragment, R.string.transfer_successful)
                }

                // Error carries a string resource; any other result, null included, is only
                // logged.
                it is nz.co.dorrifen.one.transfer.service.dto.Error -> showErrorResource(it.message)

                else -> AppLogger.logInfo(TAG, "Bad Parameters for transfer funds")
            }
        })

        viewModel.recurringPaymentResult.observe(viewLifecycleOwner, Observer { it ->
            when {
                it is nz.co.dorrifen.one.transfer.recurringpayment.dto.Success -> {
                    AppLogger.logDebug(TAG, "Success for recurring transfer funds")
                    showToast(this@TransferFundsFragment, R.string.recurring_payment_successfully_created)
                }

                it is nz.co.dorrifen.one.transfer.recurringpayment.dto.Duplicate -> showDuplicateDialog()

                // KnownError carries a resource id and UnKnownError a ready string, hence the two
                // error helpers.
                it is KnownError -> showErrorResource(it.message)

                it is UnKnownError -> showErrorMessage(it.message)

                // Opens the authorise dialog as recurring, with no attempt count and no request
                // JSON.
                it is KBA -> AuthorisePaymentFragment
                    .showAuthorisePaymentDialog(parentFragmentManager, this, true, null, null).apply {
                        setChallengeCallbacks(viewModel)
                    }

                // Reopens the dialog with the remaining attempts and the recurring flag from
                // chanllegeViewModel; the request JSON is built every time but passed only for a
                // non-recurring payment.
                it is ChallengeFailed -> AuthorisePaymentFragment.showAuthorisePaymentDialog(
                    parentFragmentManager, this, chanllegeViewModel.isRecurring, it.attemptsRemaining,
                    Gson().toJson(viewModel.buildRecurringPaymentRequest(true)).let { json ->
                        if (!chanllegeViewModel.isRecurring) json else null
                    }
                ).apply {
                    setChallengeCallbacks(viewModel)
                }

                // Opens the dialog as non-recurring with the request JSON; like the other
                // challenge branches, it registers viewModel for callbacks on the returned dialog.
                it is OTV ->
                    AuthorisePaymentFragment.showAuthorisePaymentDialog(
                        parentFragmentManager, this, false, null, Gson().toJson(viewModel.buildRecurringPaymentRequest(true))
                    ).apply {
                        setChallengeCallbacks(viewModel)
                    }

                else -> AppLogger.logInfo(TAG, "Bad Parameters for transfer funds")
            }
        })

        viewModel.statementDetailsEvent.observe(viewLifecycleOwner, Observer {
            amountField.removeTextChangedListener(watcher)
            // Events that arrive while detached are skipped; both accounts must already be chosen,
            // since fromAccount and toAccount are read with !!, and a nickname wins over the
            // account name.
            if (isAdded) {
                ViewHelper.addFragment(
                    R.id.transfer_fragment_container, parentFragmentManager,
                    StatementDetailsFragment.newInstance(
                        viewModel.fromAccount!!.let { account -> account.nickname ?: account.name },
                        viewModel.toAccount!!.let { account -> account.nickname ?: account.name },
                        it, viewModel.requiresStatementDetails
                    ),
                    "StatementDetails"
                )
            }
        })

        viewModel.showDatePicker.observe(viewLifecycleOwner, Observer {
            it?.let { date ->
                val picker = DatePickerDialog(requireContext(), this@TransferFundsFragment, date.year, date.month, date.dayOfMonth)

                with(picker.datePicker) {
                    minDate = date.minDate.time
                    maxDate = date.maxDate.time
                }

                // Cancel clears the field so onStop does not dismiss a dialog that is already
                // gone.
                picker.setOnCancelListener { dialog = null }

                picker.show()

                dialog = picker
            }
        })

        viewModel.showConfirmation.observe(viewLifecycleOwner, Observer {
            it?.let { confirmation ->
                val alertDialog = AlertDialog.Builder(requireContext())

                // textSize is in scaled pixels; the padding is 24dp on the top and sides and none
                // at the bottom.
                val titleView = TextView(alertDialog.context).also { textView ->
                    textView.setText(confirmation.title)
                    textView.textSize = 20f
                    textView.setPadding(24.dpToPx, 24.dpToPx, 24.dpToPx, 0)
                }

                alertDialog.setCustomTitle(titleView)

                alertDialog.setView(
                    TransferFundsDialogBinding
                        .inflate(layoutInflater, view as? ViewGroup, false)
                        .apply {
                            setData(confirmation)
                            executePendingBindings()
                        }.root
                )

                alertDialog.setPositiveButton("OK") { d, _ ->
                    viewModel.sendTransfer(showDialog = false)
                    d.cancel()
                }

                alertDialog.setNegativeButton("Cancel") { d, _ -> d.cancel() }

                dialog = alertDialog.show()
            }
        })

        viewModel.noteMessage.observe(viewLifecycleOwner, Observer {
            // The note is shown in the frequency layout's error slot and reset the same way as the
            // reference error.
            with(dataBinding.frequencyLayout) {
                error = null
                isErrorEnabled = false
                error = it
            }
        })
    }

    /**
     * Strips every dollar sign, parses the rest as a BigDecimal and rewrites the Editable in place
     * as NZD with its currency code. For "$12.50" the parsed value is 12.50; input such as "" or
     * "1,000" makes BigDecimal throw NumberFormatException, and the field is left as typed.
     */
    private fun formatAmountText(amountText: Editable) {
        val regexDollar1 = Regex("[$]")

        val amountStr = amountText.toString().replace(regexDollar1, "")

        try {
            val amount = BigDecimal(amountStr)
            val formatter : MoneyFormatter = MoneyFormatter(CurrencyManager().get("NZD"))
            val moneyAmount = Money(amount, CurrencyManager().get("NZD"))

            // Editing the Editable in place fires any attached TextWatcher, so the formatted text
            // also reaches onAmountTextChanged while the watcher is on.
            amountText.clear()
            amountText.append(formatter.format(moneyAmount, appendCurrencyCode = true))
        } catch (e: NumberFormatException) {
        }
    }
}
