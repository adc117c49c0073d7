/*
 * Opens the pay tax screen in two ways. createView builds a fresh fragment from
 * PayTaxFragmentFactory on each call, ignoring any destination parameters, while getViewType names
 * PayTaxFragment as a class destination.
 */
package nz.co.dorrifen.one.features

import app.features.ClassDestination
import app.features.ViewInstance
import app.features.ViewInstanceNative
import app.features.ViewType
import app.paytax.PayTaxFragmentFactory
import banking.navigation.DestinationParameters
import nz.co.dorrifen.one.paytax.PayTaxFragment

class PayTaxFeature : AbstractFeature() {

    override fun createView(destinationParameters: DestinationParameters?): ViewInstance {
        return ViewInstanceNative(PayTaxFragmentFactory.newInstance())
    }

    /**
     * Reads the enabled field declared below; the field is initialised before any call can reach
     * this getter.
     */
    override fun isEnabled() = enabled

    private var enabled = false

    private val destination = ClassDestination(PayTaxFragment::class.java) as ViewType

    override fun getViewType(): ViewType {
        return destination
    }

    companion object
}
