/*
 * Either the list of tax types, which may be empty, or the exception raised instead.
 */
package result

import nz.co.dorrifen.one.paytax.model.TaxType

sealed class TaxTypesResult {
    data class Success(val taxTypes: List<TaxType>) : TaxTypesResult()
    data class Failure(val exception: Exception) : TaxTypesResult()
}
