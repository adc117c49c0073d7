/*
 * Lets the user edit statement details whose particulars, code and reference inputs are bound to a
 * StatementViewModel owned by the parent fragment. onCreateView must run first: it fetches that
 * view model, seeds it from the newInstance arguments, filters the inputs and wires saving.
 * onViewCreated then hides the keyboard on view-model events and calls start. Leaving asks for
 * confirmation while hasChanges is true, and otherwise pops straight back.
 */
package nz.co.dorrifen.one.transfer

import android.app.Dialog
import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import binding.StatementDetailsBinding
import app.resources.DrawableRes
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.resources.ViewIds
import app.transfer.injection.HiltStatementDetailsFragment
import app.transfer.injection.StatementViewModel
import utils.KeyboardUtils
import javax.inject.Inject
import nz.co.dorrifen.one.model.StatementDetails
import banking.navigation.BackPressHandler
import viewmodel.ViewModelFactory

class StatementDetailsFragment : HiltStatementDetailsFragment<Any>(), BackPressHandler {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Assigned in onCreateView; onViewCreated, onBackPressed and onDestroy read it, so they depend
     * on the view having been created.
     */
    private lateinit var viewModel: StatementViewModel

    /**
     * Holds the unsaved-changes prompt while it shows; its dismiss listener clears it, and
     * onDestroy dismisses any that is left.
     */
    private var dialog: Dialog? = null

    override fun getTitle(): String {
        return "Statement details"
    }

    private lateinit var dataBinding: StatementDetailsBinding

    override fun getBackStackRef(): String = "StatementDetails"

    companion object {
        // Allows letters, digits, spaces and the special characters (. @ ? * # ( ) + : - ' & )
        private val allowedCharsPattern = "[0-9A-Za-z .@?*#()+:\\-'&]+".toRegex()

        /**
         * is_transfer is always true here, so onCreateView takes the setTransferDetails branch; a
         * null existentDetails is simply not stored.
         */
        fun newInstance(
            fromAccountName: String,
            toAccountName: String,
            existentDetails: StatementDetails?,
            hideToArea: Boolean
        ): StatementDetailsFragment {
            val fragment = StatementDetailsFragment()
            val bundle = Bundle()
            bundle.putBoolean("is_transfer", true)
            bundle.putString("from_account_name", fromAccountName)
            bundle.putString("to_account_name", toAccountName)
            bundle.putBoolean("hide_to_area", hideToArea)
            if (existentDetails != null) {
                bundle.putSerializable("existent_details", existentDetails)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun layoutResId(): Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.contentFragment, container, false)?.apply {
            val defaultContent: ViewGroup = requireViewById(ViewIds.contentContainer)
            // Scoped to requireParentFragment, which throws if there is no parent; the state lives
            // as long as the parent, not this fragment.
            viewModel = ViewModelProvider(
                requireParentFragment(),
                viewModelFactory
            ).get(StatementViewModel::class.java)

            // The !! calls throw if either account name is missing; an absent hide_to_area reads
            // as false.
            if (arguments != null && arguments!!.getBoolean("is_transfer")) {
                viewModel.setTransferDetails(
                    fromName = arguments?.getString("from_account_name")!!,
                    toName = arguments?.getString("to_account_name")!!,
                    details = arguments?.getSerializable("existent_details") as? StatementDetails?,
                    hideToArea = arguments?.getBoolean("hide_to_area") ?: false
                )
            } else {
                val details =
                    arguments?.getSerializable("existent_details") as? StatementDetails
                viewModel.setExistingDetails(details)
            }

            dataBinding = StatementDetailsBinding.inflate(inflater, container, false)

            // Assigning filters replaces any from the layout; on each of the six inputs the
            // character filter runs before the 12-character LengthFilter.
            arrayOf(
                dataBinding.fromParticularsInput,
                dataBinding.fromCodeInput,
                dataBinding.fromReferenceInput,
                dataBinding.toParticularsInput,
                dataBinding.toCodeInput,
                dataBinding.toReferenceInput
            ).forEach { reference ->
                reference.filters =
                    arrayOf(
                        inputFilter,
                        InputFilter.LengthFilter(12)
                    )
            }

            dataBinding.setViewModel(viewModel)
            dataBinding.lifecycleOwner = this@StatementDetailsFragment

            // Saves, then leaves through onBackPressed, which prompts only if hasChanges is still
            // true after save.
            dataBinding.saveButton.setOnClickListener {
                viewModel.save()
                onBackPressed()
            }

            dataBinding.contentLayout.onFocusChangeListener =
                View.OnFocusChangeListener { view, hasFocus ->
                    if (view !is EditText) {
                        if (hasFocus) {
                            KeyboardUtils.hideKeyboard(container)
                        }
                    }
                }

            defaultContent.addView(dataBinding.root)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The parent-owned view model outlives this fragment, so its hasChanges flag is reset here
        // rather than left true.
        viewModel.hasChanges().value = false
        dialog?.apply {
            dismiss()
        }
    }

    override fun onBackPressed(): Boolean {
        KeyboardUtils.hideKeyboard(dataBinding.contentLayout)
        if (viewModel.hasChanges().value == true) {
            val builder = AlertDialog.Builder(requireContext())
            dialog = builder.run {
                setMessage(ResourceIds.unsavedChangesMessage)
                // Back and outside touches cannot close it; confirm pops inclusive of backStackRef
                // and discards the changes, while cancel stays.
                setCancelable(false)
                setPositiveButton(ResourceIds.confirmButton) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    parentFragmentManager.popBackStack(backStackRef, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
                setNegativeButton(ResourceIds.cancelButton) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }
                // Clears the field on every dismissal; show() returns the dialog, which run yields
                // into the field.
                setOnDismissListener {
                    dialog = null
                }
                show()
            }
        } else {
            parentFragmentManager.popBackStack(backStackRef, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        // The press is consumed whether the fragment leaves now or waits on the prompt.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar?.apply {
            navigationIcon =
                resources.getDrawable(DrawableRes.toolbarNavigationIcon, requireContext().theme)
        }
        // Tied to viewLifecycleOwner so a recreated view does not stack observers.
        viewModel.hideKeyboardEvent().observe(
            viewLifecycleOwner,
            Observer {
                KeyboardUtils.hideKeyboard(dataBinding.contentLayout)
            }
        )

        viewModel.start()
    }

    private val inputFilter =
        InputFilter { source: CharSequence?, _: Int, _: Int, _: Spanned?, _: Int, _: Int ->
            if (source.isNullOrEmpty()) {
                return@InputFilter null
            }
            // The whole inserted text is tested: pasting 'ab!c' returns empty and drops all of it
            // because of '!', while 'ab c' is kept.
            if (source.toString().matches(allowedCharsPattern)) {
                null
            } else {
                ""
            }
        }
}
