package app.ui.adapters

import app.resources.LayoutIds
import nz.co.dorrifen.one.paytax.model.TaxType
import nz.co.dorrifen.one.ui.base.ItemListAdapter

/**
 * Unlike the account adapter, this one leaves binding entirely to the base ItemListAdapter.
 */
class TaxTypeAdapter(
    clickListener: OnTaxTypeClickListener
) : ItemListAdapter<Any>(LayoutIds.taxTypeListItem, clickListener) {

    interface OnTaxTypeClickListener {
        fun onTaxTypeClick(taxType: TaxType)
    }
}
