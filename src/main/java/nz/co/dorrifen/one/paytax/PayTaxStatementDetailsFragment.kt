/*
 * Edits what a tax payment shows on the customer's statement and returns it to the pay tax form.
 * newInstance puts the current details in the arguments. onCreateView loads them into a
 * StatementViewModel with the to-area hidden, binds the statement layout and places it in the
 * shared content container. Save runs the view model's save, hands its statementDetails back as
 * the "statementDetailResult" fragment result and pops the screen.
 */
package nz.co.dorrifen.one.paytax

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.paytax.HiltStatementDetailsFragment
import app.transfer.injection.StatementViewModel
import binding.StatementDetailsBinding
import nz.co.dorrifen.one.R
import nz.co.dorrifen.one.model.StatementDetails
import viewmodel.ViewModelFactory
import javax.inject.Inject

/**
 * What the tax payment shows on the customer's own statement; save hands it back to the pay tax
 * form.
 */
class PayTaxStatementDetailsFragment : HiltStatementDetailsFragment<Any?>() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun getTitle(): String = getString(R.string.statement_details_title)

    override fun getBackStackRef(): String = "PayTaxStatementDetailsFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewModel = ViewModelProvider(this, viewModelFactory)[StatementViewModel::class.java]
        @Suppress("DEPRECATION")
        viewModel.setTransferDetails("", "", requireArguments().getSerializable(DETAILS) as? StatementDetails, hideToArea = true)
        val binding = StatementDetailsBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        binding.saveButton.setOnClickListener {
            // save runs before the result is read, so the form receives whatever save leaves in
            // statementDetails.
            viewModel.save()
            parentFragmentManager.setFragmentResult("statementDetailResult", bundleOf("statementDetails" to viewModel.statementDetails))
            parentFragmentManager.popBackStack()
        }
        // The details show under the screen's toolbar (ToolbarFragment binds it by its id).
        return inflater.inflate(R.layout.content_fragment, container, false).apply {
            requireViewById<ViewGroup>(R.id.content_container).addView(binding.root)
        }
    }

    companion object {
        private const val DETAILS = "details"

        /**
         * details is null when the form has no statement details yet, and onCreateView then passes
         * null to the view model.
         */
        fun newInstance(details: StatementDetails?) = PayTaxStatementDetailsFragment().apply {
            arguments = bundleOf(DETAILS to details)
        }
    }
}
