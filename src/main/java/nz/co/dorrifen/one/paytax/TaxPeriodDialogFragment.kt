/*
 * Shows a dialog with two number pickers for choosing a tax period and a sub-period, with all
 * selection state held in TaxPeriodDialogViewModel. The dialog and its binding are built first in
 * onCreateDialog, then onCreateView seeds the view model from the fragment arguments and observes
 * its LiveData. Observers fill the pickers, enable the Done button and pass the chosen period to
 * the parent fragment. User scrolling flows back to the view model, and Done calls onDone.
 */
package nz.co.dorrifen.one.paytax

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.binding.BaseTaxPeriodDialogBinding
import viewmodel.ViewModelFactory
import javax.inject.Inject
import nz.co.dorrifen.one.paytax.model.TaxType
import org.threeten.bp.LocalDate
import app.resources.ResourceIds

class TaxPeriodDialogFragment : BaseTaxPeriodDialogFragment() {
    companion object Factory {
        /**
         * The argument keys must match the ones read in onCreateView; a null date is stored and
         * later read back as null.
         */
        fun newInstance(taxType: TaxType, date: LocalDate?): TaxPeriodDialogFragment {
            val dialog = TaxPeriodDialogFragment()
            val args = Bundle()
            args.putParcelable("TAX_TYPE_SELECTED", taxType)
            args.putSerializable("DEFAULT_PERIOD_DATE", date)
            dialog.arguments = args
            return dialog
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * The lazy delegate first reads viewModelFactory when viewModel is first used in onCreateView,
     * so injection must have run by then.
     */
    private val viewModel: TaxPeriodDialogViewModel by viewModels { viewModelFactory }
    private lateinit var binding: BaseTaxPeriodDialogBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The binding is inflated with no parent because AlertDialog hosts the view; onCreateView
        // reuses this same binding.
        binding = BaseTaxPeriodDialogBinding.inflate(LayoutInflater.from(requireContext()), null, false)

        val builder = AlertDialog.Builder(requireContext())

        builder.setView(binding.root)
        builder.setTitle(ResourceIds.pay_tax_tax_period_title)
        builder.setPositiveButton(ResourceIds.button_done) { dialog, which -> onPositiveButtonClicked(dialog, which) }
        // A null listener means Cancel only dismisses the dialog and reports nothing to the view
        // model.
        builder.setNegativeButton(ResourceIds.button_cancel, null)
        return builder.create()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val taxTypeSelected = arguments?.getParcelable<TaxType>("TAX_TYPE_SELECTED")
        // The safe cast yields null when the key is missing or holds another type.
        val defaultPeriodDate = arguments?.getSerializable("DEFAULT_PERIOD_DATE") as? LocalDate

        // Initialise the viewModel with the selected tax type and default period date
        viewModel.initialise(taxTypeSelected, defaultPeriodDate)

        setupPickers()

        // Picker indices match array positions, so four options give the range 0..3. Setting value
        // in code does not fire the change listener, so this does not loop back into
        // onPeriodChanged.
        viewModel.periodOptions.observe(viewLifecycleOwner) { option -> // Displayed values for the main section picker
            if (option != null) {
                binding.pickerNumberPeriod.displayedValues = option
                binding.pickerNumberPeriod.maxValue = option.size - 1
                binding.pickerNumberPeriod.minValue = 0
                binding.pickerNumberPeriod.wrapSelectorWheel = false
                // Scroll to the selected value
                binding.pickerNumberPeriod.value = viewModel.selectedPeriodIndex.value ?: 0
            }
        }

        viewModel.subPeriodOptions.observe(viewLifecycleOwner) { option -> // Displayed values for the secondary subsection picker
            binding.pickerNumberSubPeriod.displayedValues = option
            binding.pickerNumberSubPeriod.maxValue = option.size - 1
            binding.pickerNumberSubPeriod.minValue = 0
            // Scroll to the selected value
            binding.pickerNumberSubPeriod.value = viewModel.selectedSubPeriodIndex.value ?: 0
            binding.pickerNumberSubPeriod.wrapSelectorWheel = false
        }

        // Both safe calls skip the update when the dialog or its button is not available yet.
        viewModel.doneEnabled.observe(viewLifecycleOwner) { enabled ->
            // Enable or disable the done button
            (this.dialog as? AlertDialog)?.getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled =
                enabled
            (this.dialog as? AlertDialog)
                ?.getButton(AlertDialog.BUTTON_POSITIVE)?.contentDescription =
                requireContext().getString(
                    viewModel.doneDescription(),
                )
        }

        // The parent must listen on "selectedTaxPeriodResult" and read "selectedTaxPeriod"; each
        // emission sends one result.
        viewModel.selectedTaxPeriod.observe(viewLifecycleOwner) { date ->
            // Pass the selected tax period back to the parent fragment
            parentFragmentManager.setFragmentResult(
                "selectedTaxPeriodResult",
                bundleOf("selectedTaxPeriod" to date),
            )
        }
        return binding.root
    }

    private fun onPositiveButtonClicked(
        dialogInterface: DialogInterface,
        which: Int,
    ) {
        viewModel.onDone()
    }

    private fun setupPickers() {
        // Back presses and outside touches no longer close the dialog, so only its buttons do.
        this.isCancelable = false
        binding.pickerNumberPeriod.setOnValueChangedListener { picker, oldVal, newVal -> this.onFirstPickerChanged(picker, oldVal, newVal) }
        binding.pickerNumberSubPeriod.setOnValueChangedListener { picker, oldVal, newVal -> this.onSecondPickerChanged(picker, oldVal, newVal) }
    }

    private fun onFirstPickerChanged(
        picker: NumberPicker,
        oldVal: Int,
        newVal: Int,
    ) {
        // newVal is an index into the current periodOptions array, not a period value.
        viewModel.onPeriodChanged(newVal)
    }

    private fun onSecondPickerChanged(
        picker: NumberPicker,
        oldVal: Int,
        newVal: Int,
    ) {
        viewModel.onSubPeriodChanged(newVal)
    }
}
