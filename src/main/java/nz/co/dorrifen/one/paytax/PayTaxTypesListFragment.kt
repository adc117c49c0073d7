/*
 * Lists the tax types given to newInstance and returns the tapped one to the pay tax form. The
 * types travel as an ArrayList in the arguments; onCreateView reads them back, turning a missing
 * list into an empty one. It fills a TaxTypeAdapter that reports taps to this fragment.
 * onTaxTypeClick sets the "selectedTaxTypeResult" fragment result with the type under
 * "selectedTaxType" and pops back to the form.
 */
package nz.co.dorrifen.one.paytax

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.paytax.HiltTypesListFragment
import app.ui.adapters.TaxTypeAdapter
import nz.co.dorrifen.one.R
import nz.co.dorrifen.one.paytax.model.TaxType
import viewmodel.ViewModelFactory

/**
 * The tax types to pay; a tap hands the type back to the pay tax form.
 */
class PayTaxTypesListFragment : HiltTypesListFragment<Any?>(), TaxTypeAdapter.OnTaxTypeClickListener {

    lateinit var viewModelFactory: ViewModelFactory

    override fun getTitle(): String = getString(R.string.pay_tax_tax_type_title)

    override fun getBackStackRef(): String = "PayTaxTypesListFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        @Suppress("DEPRECATION")
        val taxTypes = requireArguments().getParcelableArrayList<TaxType>(TAX_TYPES).orEmpty()
        // The list shows under the screen's toolbar (ToolbarFragment binds it by its id).
        return inflater.inflate(R.layout.content_fragment, container, false).apply {
            requireViewById<ViewGroup>(R.id.content_container).addView(RecyclerView(inflater.context).apply {
                id = R.id.pay_tax_types_list
                layoutManager = LinearLayoutManager(inflater.context)
                // This fragment is the click listener, so taps arrive in onTaxTypeClick.
                adapter = TaxTypeAdapter(this@PayTaxTypesListFragment).apply { replaceItems(taxTypes) }
            })
        }
    }

    override fun onTaxTypeClick(taxType: TaxType) {
        // The result is set before the pop, and the form's listener on the same parent manager
        // receives it once the form is back.
        parentFragmentManager.setFragmentResult("selectedTaxTypeResult", bundleOf("selectedTaxType" to taxType))
        parentFragmentManager.popBackStack()
    }

    companion object {
        private const val TAX_TYPES = "taxTypes"

        fun newInstance(taxTypes: List<TaxType>) = PayTaxTypesListFragment().apply {
            // Copied into an ArrayList so later changes to the caller's list do not reach the
            // arguments.
            arguments = bundleOf(TAX_TYPES to ArrayList(taxTypes))
        }
    }
}
