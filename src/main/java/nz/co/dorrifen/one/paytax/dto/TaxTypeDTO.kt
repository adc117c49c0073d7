/*
 * Gson fills the tax types list from taxTypesList; it is null when absent.
 */
package nz.co.dorrifen.one.paytax.dto

import com.google.gson.annotations.SerializedName
import nz.co.dorrifen.one.paytax.model.TaxType

data class TaxTypeDTO(@SerializedName("taxTypesList") val taxTypesList: ArrayList<TaxType>?)
