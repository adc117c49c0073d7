package app.ui.adapters

import app.resources.LayoutIds
import nz.co.dorrifen.one.paytax.model.TaxType
import nz.co.dorrifen.one.ui.base.DataBindingListAdapter

/**
 * Unlike the account adapter, this one leaves binding entirely to the base DataBindingListAdapter.
 */
class TaxTypeAdapter(
    clickListener: OnTaxTypeClickListener
) : DataBindingListAdapter<TaxType>(LayoutIds.taxTypeListItem, clickListener) {

    interface OnTaxTypeClickListener {
        fun onTaxTypeClick(taxType: TaxType)
    }
}
