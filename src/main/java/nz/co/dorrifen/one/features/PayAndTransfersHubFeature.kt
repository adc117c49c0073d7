/*
 * Maps the pay and transfers hub to PayAndTransfersHubFragment as a class destination, built once
 * and returned on every getViewType call.
 */
package nz.co.dorrifen.one.features

import app.features.ClassDestination
import app.features.ViewType
import nz.co.dorrifen.one.feature.paytransfershub.PayAndTransfersHubFragment

class PayAndTransfersHubFeature() : AbstractFeature() {

    private val destination = ClassDestination(PayAndTransfersHubFragment::class.java) as ViewType

    override fun getViewType(): ViewType = destination
}
