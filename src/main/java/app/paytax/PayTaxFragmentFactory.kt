/*
 * Makes a new PayTaxFragment; @JvmStatic lets Java call it statically.
 */
package app.paytax

import nz.co.dorrifen.one.paytax.PayTaxFragment

object PayTaxFragmentFactory {
    @JvmStatic
    fun newInstance() = PayTaxFragment()
}
