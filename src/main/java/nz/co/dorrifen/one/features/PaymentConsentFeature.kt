/*
 * Opens PaymentConsentFragment as a single-task class destination and builds it directly from the
 * OBA request carried in the navigation parameters.
 */
package nz.co.dorrifen.one.features

import app.features.ClassDestinationSingleTask
import app.features.ViewInstance
import app.features.ViewInstanceDirectFragment
import app.features.ViewType
import banking.navigation.DestinationParameters
import banking.navigation.PaymentConsentDestinationParams
import nz.co.dorrifen.one.feature.paymentconsent.PaymentConsentFragment

/**
 * Handles Payment Consent flows.
 */
class PaymentConsentFeature : AbstractFeature() {

    override fun createView(destinationParameters: DestinationParameters?): ViewInstance {
        // Callers must pass PaymentConsentDestinationParams; the cast throws on null or on any
        // other parameter type.
        val obaRequest = (destinationParameters as PaymentConsentDestinationParams).obaRequest
        return ViewInstanceDirectFragment(PaymentConsentFragment.newInstance(obaRequest))
    }

    override fun getViewType(): ViewType {
        return destination
    }

    private val destination = ClassDestinationSingleTask(PaymentConsentFragment::class.java) as ViewType
}
