/*
 * Builds the pay-tax screen by inflating a generic content container and placing a data-bound form
 * inside it, wired to PayTaxViewModel. User actions on the inputs are forwarded to the view model,
 * which answers through observable events. The fragment turns those events into child list
 * fragments, dialogs, a date picker, toasts, navigation and a loading state. Selections made in
 * child screens come back through the fragment result API under string keys and are passed into
 * the view model. References to the open dialog, the date picker and a view to refocus for
 * accessibility are kept so they can be dismissed on destroy or refocused on resume.
 */
package nz.co.dorrifen.one.paytax

import android.app.Dialog
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import nz.co.dorrifen.one.R
import app.binding.PayTaxFragmentBinding
import h7.KeyboardUtils
import common.showToast
import javax.inject.Inject
import app.navigation.BottomNavController
import app.paytax.HiltPayTaxFragment
import nz.co.dorrifen.one.features.AccountsFeature
import nz.co.dorrifen.one.model.StatementDetails
import nz.co.dorrifen.one.model.event.RoutingRequestEvent
import nz.co.dorrifen.one.navigation.BottomTab
import nz.co.dorrifen.one.paytax.model.TaxType
import nz.co.dorrifen.one.ui.common.ViewHelper
import banking.navigation.BackPressHandler
import org.threeten.bp.LocalDate
import org.greenrobot.eventbus.EventBus
import viewmodel.ViewModelFactory
import app.features.FeatureManager

/**
 * Back presses reach onBackPressed through BackPressHandler, so the view model decides whether
 * leaving is allowed.
 */
class PayTaxFragment : HiltPayTaxFragment<Any>(), BackPressHandler {
    /**
     * Assigned in onCreateView. As a lateinit, reading it before then throws, and the observers
     * and result listeners depend on it being set first.
     */
    lateinit var dataBinding: PayTaxFragmentBinding

    /**
     * Holds the most recent dialog from showDialog or the exit confirmation. Button handlers clear
     * it, and onDestroy dismisses whatever is still held.
     */
    private var dialogAlert: Dialog? = null

    /**
     * Non-null only while a picker is open. Cancel and positive click reset it so onDestroy does
     * not dismiss a closed picker.
     */
    private var datePicker: MaterialDatePicker<Long>? = null

    /**
     * Set when an account result arrives and consumed on the next onResume.
     */
    private var accessibilityFocusView: View? = null

    /**
     * Must be injected before viewModel is first read, because the viewModels delegate calls this
     * factory lazily.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    @Inject
    lateinit var featuresManager: FeatureManager
    @Inject
    lateinit var bottomTabManager: BottomNavController

    private val viewModel: PayTaxViewModel by viewModels{ viewModelFactory }

    override fun layoutResId(): Int = 0

    // region Lifecycle methods
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is inflated against the container for layout params but not attached. It is
        // then added manually into extra_container inside the inflated shell.
        return inflater.inflate(R.layout.fragment_content_container, container, false)?.apply {
            val extra = requireViewById<ViewGroup>(R.id.extra_container)
            dataBinding = PayTaxFragmentBinding.inflate(inflater, container, false)
            val root = dataBinding.root
            dataBinding.vm = viewModel
            // Binding expressions observe LiveData on the view model only once a lifecycle owner
            // is set.
            dataBinding.lifecycleOwner = viewLifecycleOwner
            extra.addView(root)
            // Runs on every view creation, including when the fragment returns from the back
            // stack, not only the first time.
            viewModel.initialize()
            with(dataBinding) {
                // Returning false lets the key event continue to the EditText, so typing still
                // works while the view model is notified.
                amountInput.setOnKeyListener { _, _, _ ->
                    viewModel.onAmountKeyPressed()
                    false
                }
                // Removing the key listener stops keyboard editing but leaves the field focusable.
                // Gaining focus is what gets reported to the view model.
                taxTypeInput.keyListener = null
                taxTypeInput.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        viewModel.onTaxTypeFocused()
                    }
                }
                titleText.keyListener = null
                titleText.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) requireNotNull(vm).onTitleFocused()
                }
                // The spoken text is fetched from the view model each time node info is built, so
                // it follows the current state rather than the displayed text.
                titleText.accessibilityDelegate = object : View.AccessibilityDelegate() {
                    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                        super.onInitializeAccessibilityNodeInfo(host, info)
                        info.text = requireNotNull(vm).titleDescription()
                    }
                }
                hintText.accessibilityDelegate = object : View.AccessibilityDelegate() {
                    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                        super.onInitializeAccessibilityNodeInfo(host, info)
                        info.text = requireNotNull(vm).hintDescription()
                    }
                }
                periodInput.keyListener = null
            }
            // Registered after the binding is assigned because the callbacks write to dataBinding.
            observeViewModels()
            registerFragmentResultListeners()
        }
    }

    // region fragment result API
    private fun registerFragmentResultListeners() {
        // A missing key or a value of another type yields null after the safe cast, and then
        // nothing is passed on.
        setFragmentResultListener("statementDetailResult") { _, bundle ->
            val details = bundle.getSerializable("statementDetails") as? StatementDetails
            details?.let(viewModel::setStatementDetails)
        }
        setFragmentResultListener("selectedAccountResult") { _, bundle ->
            bundle.getInt("selectedAccountId")?.let { accountId ->
                viewModel.selectAccount(accountId)
                // Remembers the account field inside the child view so onResume can send it a
                // focus event after returning from the list.
                accessibilityFocusView = dataBinding.root.requireViewById<View>(R.id.child).findViewById<View>(R.id.account_tv)
            }
        }
        // Unlike the statement result, a null from the safe cast is still passed to the view
        // model, and the same holds for the tax period below.
        setFragmentResultListener("selectedTaxTypeResult") { _, bundle ->
            viewModel.selectTaxType(bundle.getParcelable<Parcelable>("selectedTaxType") as? TaxType)
        }
        setFragmentResultListener("selectedTaxPeriodResult") { _, bundle ->
            viewModel.selectTaxPeriod(bundle.get("selectedTaxPeriod") as? LocalDate)
        }
    }
    // endregion

    @Suppress("LongMethod", "LargeClass")
    private fun observeViewModels() {
        viewModel.run {
            // Each list event adds a tagged fragment to childFragmentContainer through the parent
            // fragment manager.
            accountsListEvent.observe(viewLifecycleOwner) { accounts ->
                ViewHelper.addFragment(
                    R.id.childFragmentContainer,
                    parentFragmentManager,
                    PayTaxAccountsListFragment.newInstance(accounts),
                    "PayTaxAccountsListFragment"
                )
            }
            taxTypesListEvent.observe(viewLifecycleOwner) { taxTypes ->
                ViewHelper.addFragment(
                    R.id.childFragmentContainer,
                    parentFragmentManager,
                    PayTaxTypesListFragment.newInstance(taxTypes),
                    "PayTaxTypesListFragment"
                )
            }
            // The emitted filters replace any filters already on the amount input.
            amountFilters.observe(viewLifecycleOwner) { inputFilters ->
                dataBinding.amountInput.filters = inputFilters
            }
            amountErrorEnabled.observe(viewLifecycleOwner) { amount ->
                dataBinding.amountLayout.isErrorEnabled = amount
            }
            // The event is ignored while no tax type is selected. The current period, possibly
            // null, is passed as the initial choice.
            taxPeriodDialogEvent.observe(viewLifecycleOwner) {
                selectedTaxType.value?.let { taxType ->
                    TaxPeriodDialogFragment.newInstance(
                        taxType,
                        selectedTaxPeriod.value
                    ).show(parentFragmentManager, "TaxPeriodDialogFragment")
                }
            }
            dateErrorEnabled.observe(viewLifecycleOwner) { date ->
                dataBinding.dateLayout.isErrorEnabled = date
            }
            taxPeriodErrorEnabled.observe(viewLifecycleOwner) { period ->
                dataBinding.taxPeriodLayout.isErrorEnabled = period
            }
            taxTypeErrorEnabled.observe(viewLifecycleOwner) { taxType ->
                dataBinding.taxTypeLayout.isErrorEnabled = taxType
            }
            // Each event builds a new picker. The selection and the month it opens on are
            // dateRange.selection, and the range min to max limits both navigation and which days
            // can be picked.
            datePickerEvent.observe(viewLifecycleOwner) { dateRange ->
                datePicker = MaterialDatePicker.Builder.datePicker().apply {
                    setSelection(dateRange.selection)
                    val calendarConstraintsBuilder = CalendarConstraints.Builder()
                    calendarConstraintsBuilder.setStart(dateRange.minDateMillisecond)
                    calendarConstraintsBuilder.setEnd(dateRange.maxDateMillisecond)
                    calendarConstraintsBuilder.setOpenAt(dateRange.selection)
                    val constraintsBuilderList = mutableListOf<CalendarConstraints.DateValidator>(
                        DateValidatorPointForward.from(dateRange.minDateMillisecond),
                        DateValidatorPointBackward.before(dateRange.maxDateMillisecond)
                    )
                    // allOf requires both validators to pass, so a day must be on or after min and
                    // also pass the backward check at max.
                    calendarConstraintsBuilder.setValidator(CompositeDateValidator.allOf(constraintsBuilderList))
                    setCalendarConstraints(calendarConstraintsBuilder.build())
                }.build().also {
                    // The listeners reset datePicker so the reference only exists while the picker
                    // is showing.
                    it.addOnCancelListener { datePicker = null }
                    it.addOnPositiveButtonClickListener { dateMillis ->
                        viewModel.selectDate(dateMillis)
                        datePicker = null
                    }
                    it.show(parentFragmentManager, "datePicker")
                }
            }
            accountErrorEnabled.observe(viewLifecycleOwner) { account ->
                dataBinding.accountLayout.isErrorEnabled = account
            }
            statementDetailsEvent.observe(viewLifecycleOwner) { details ->
                ViewHelper.addFragment(
                    R.id.childFragmentContainer,
                    parentFragmentManager,
                    PayTaxStatementDetailsFragment.newInstance(details),
                    "PayTaxStatementDetailsFragment"
                )
            }
            dialogEvent.observe(viewLifecycleOwner) { dialogContent ->
                showDialog(dialogContent)
            }
            toastEvent.observe(viewLifecycleOwner) { message ->
                showToast(this@PayTaxFragment, message)
            }
            // Switches to the accounts tab first, then shows the message.
            accountsNavigationEvent.observe(viewLifecycleOwner) { message ->
                navigateToAccounts()
                showToast(this@PayTaxFragment, message)
            }
            // Resolving the string resource id needs a Context, so the fragment resolves it and
            // hands the text back through onUpdate.
            stringResourceEvent.observe(viewLifecycleOwner) { errorMessage ->
                errorMessage.onUpdate(requireContext().getString(errorMessage.errorMessageStringId))
            }
            errorDialogEvent.observe(viewLifecycleOwner) { dialogContent ->
                showDialog(dialogContent)
            }
            hideKeyboardEvent.observe(viewLifecycleOwner) {
                KeyboardUtils.hideKeyboard(view)
            }
            exitConfirmationEvent.observe(viewLifecycleOwner) {
                val builder = AlertDialog.Builder(requireContext())
                builder.setTitle(R.string.pay_tax_exit_title)
                // AlertDialog buttons dismiss the dialog themselves, so the handlers only drop the
                // reference. Only the positive button confirms the exit.
                builder.setPositiveButton(R.string.pay_tax_exit_confirm) { _, _ ->
                    dialogAlert = null
                    viewModel.confirmExit()
                }
                builder.setNegativeButton(R.string.pay_tax_exit_cancel) { _, _ ->
                    dialogAlert = null
                }
                dialogAlert = builder.show()
            }
            navigateBackEvent.observe(viewLifecycleOwner) {
                // Hands navigation to the activity's back handling.
                requireActivity().onBackPressed()
            }
            loadingEvent.observe(viewLifecycleOwner) {
                when (it) {
                    true -> showLoading()
                    false -> hideLoading()
                }
            }
        }
    }

    /**
     * A button is added only when its flag is set, so with both flags false the dialog has no
     * buttons. Each handler runs its callback before dismissing and clearing the reference.
     */
    private fun showDialog(dialogContent: PayTaxViewModel.DialogContent) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(dialogContent.title)
            .setMessage(dialogContent.message)
            .setCancelable(dialogContent.isCancelable)
        if (dialogContent.hasPositiveButton) {
            builder.setPositiveButton(dialogContent.positiveButtonText) { dialog, _ ->
                dialogContent.onPositiveClick.invoke()
                dialog.dismiss()
                dialogAlert = null
            }
        }
        if (dialogContent.hasNegativeButton) {
            builder.setNegativeButton(dialogContent.negativeButtonText) { dialog, _ ->
                dialogContent.onNegativeClick.invoke()
                dialog.dismiss()
                dialogAlert = null
            }
        }
        dialogAlert = builder.show()
    }

    private fun navigateToAccounts() {
        // The tab is selected before the route is posted. The non-null assertion throws if the
        // feature returns no view.
        bottomTabManager.selectTab(BottomTab.ACCOUNTS)
        val route = featuresManager.findFeature(AccountsFeature::class).createView()!!
        EventBus.getDefault().post(RoutingRequestEvent(route))
    }

    // Moves accessibility focus back to the view remembered after a selection, then forgets it
    private fun clearPendingAccessibility() {
        // With no remembered view, the safe call does nothing, so ordinary resumes have no effect.
        accessibilityFocusView?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        accessibilityFocusView = null
    }

    override fun getBackStackRef(): String = "PayTaxFragment"

    /**
     * True marks the press as consumed and hands it to the view model. False lets default back
     * handling proceed when exit is allowed.
     */
    override fun onBackPressed(): Boolean = if (!viewModel.canExit()) {
        viewModel.onBackRequested()
        true
    } else {
        false
    }

    override fun getTitle(): String = getString(R.string.pay_tax_menu)

    override fun showHamburgerAsMenuIcon(): Boolean = false

    override fun onDestroy() {
        super.onDestroy()
        // dismissAllowingStateLoss avoids the exception a plain dismiss would raise after state
        // has been saved.
        dialogAlert?.dismiss()
        datePicker?.dismissAllowingStateLoss()
    }

    override fun onResume() {
        super.onResume()
        // Refocuses the remembered view once the fragment is visible again after a child
        // selection.
        clearPendingAccessibility()
    }
    // endregion

    companion object
}
